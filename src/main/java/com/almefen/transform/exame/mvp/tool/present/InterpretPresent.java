/*
 * Presenter that ties an InterpretView to an InterpretModel it creates itself. Each public request
 * first shows progress, then asks the model for data and passes this object as the callback. Every
 * callback, success or failure, hides progress before forwarding the result, so each request shows
 * and then hides the indicator once. Results reach the view on the main thread, because HttpData
 * observes there.
 */
package com.almefen.transform.exame.mvp.tool.present;

import com.almefen.transform.exame.bean.BaseBean;
import com.almefen.transform.exame.bean.TranslaterListBean;
import com.almefen.transform.exame.mvp.tool.model.InterpretModel;
import com.almefen.transform.exame.mvp.tool.view.InterpretView;

public class InterpretPresent implements IInterpretPresentImpl{
    InterpretModel interpretModel;
    InterpretView interpretView;

    /**
     * The view must be non-null, because every request and callback dereferences it directly.
     */
    public InterpretPresent(InterpretView interpretView) {
        this.interpretView = interpretView;
        this.interpretModel = new InterpretModel();
    }

    @Override
    public void onFileStarSuccess(BaseBean bean) {
        interpretView.hideProgress();
        interpretView.onFileStarSuccess(bean);
    }

    @Override
    public void onClearSuccess(BaseBean bean) {
        interpretView.hideProgress();
        interpretView.onClearSuccess(bean);
    }

    @Override
    public void onSuccess(TranslaterListBean bean) {
        interpretView.hideProgress();
        interpretView.newDatas(bean);
    }

    /**
     * Errors from all three requests end up here, so this call does not tell the view which
     * request failed.
     */
    @Override
    public void onFailure(Throwable msg) {
        interpretView.hideProgress();
        interpretView.showLoadFailMsg(msg);
    }

    public void getTranslateList(String params) {
        interpretView.showProgress();
        interpretModel.getTranslateList(params, this);
    }

    public void getFileStar(String params) {
        interpretView.showProgress();
        interpretModel.getFileStar(params, this);
    }

    public void getClear(String params) {
        interpretView.showProgress();
        interpretModel.getClear(params, this);
    }
}
