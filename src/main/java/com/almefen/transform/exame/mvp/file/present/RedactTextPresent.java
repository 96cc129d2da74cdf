/*
 * Presenter that joins a RedactTextView to a RedactTextModel. getRedactText and getReName show
 * progress and start the request with this presenter as the listener. Every callback hides
 * progress first and then forwards the result or error to the view, whereas FileLibraryPresent
 * hides progress afterwards.
 */
package com.almefen.transform.exame.mvp.file.present;

import com.almefen.transform.exame.bean.BaseBean;
import com.almefen.transform.exame.mvp.file.model.RedactTextModel;
import com.almefen.transform.exame.mvp.file.view.RedactTextView;

public class RedactTextPresent implements IRedactTextImpl {
    RedactTextModel redactTextModel;
    RedactTextView redactTextView;

    public RedactTextPresent(RedactTextView redactTextView){
        this.redactTextView = redactTextView;
        redactTextModel = new RedactTextModel();
    }

    @Override
    public void RenameNext(BaseBean baseBean) {
        // The rename result goes to the view's own RenameNext, separate from newDatas, so the view
        // can handle the two replies differently.
        redactTextView.hideProgress();
        redactTextView.RenameNext(baseBean);
    }

    @Override
    public void onSuccess(BaseBean baseBean) {
        redactTextView.hideProgress();
        redactTextView.newDatas(baseBean);
    }

    @Override
    public void onFailure(Throwable error) {
        redactTextView.hideProgress();
        redactTextView.showLoadFailMsg(error);
    }

    public void getRedactText(String params){
        redactTextView.showProgress();
        redactTextModel.getRedactText(params,this);
    }

    public void getReName(String params){
        redactTextView.showProgress();
        redactTextModel.getReName(params,this);
    }
}
