/*
 * Screen-side contract that InterpretPresent drives: progress is shown and hidden around each
 * request, with one result method per request and one shared failure method.
 */
package com.almefen.transform.exame.mvp.tool.view;

import com.almefen.transform.exame.bean.BaseBean;
import com.almefen.transform.exame.bean.TranslaterListBean;

public interface InterpretView {
    // 显示加载
    void showProgress();

    // 隐藏加载
    void hideProgress();


    void showLoadFailMsg(Throwable msg);

    void onFileStarSuccess(BaseBean bean);
    void onClearSuccess(BaseBean bean);

    void newDatas(TranslaterListBean mBean);

}
