/*
 * Callbacks that InterpretModel reports to: one success method for each request type, plus a
 * single onFailure shared by all three requests.
 */
package com.almefen.transform.exame.mvp.tool.present;

import com.almefen.transform.exame.bean.BaseBean;
import com.almefen.transform.exame.bean.TranslaterListBean;

public interface IInterpretPresentImpl {
    void onFailure(Throwable msg);

    void onFileStarSuccess(BaseBean bean);
    void onClearSuccess(BaseBean bean);

    void onSuccess(TranslaterListBean bean);
}
