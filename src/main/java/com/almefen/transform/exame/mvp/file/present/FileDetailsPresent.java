/*
 * Presenter that links a FileDetailsView to a FileDetailsModel. Each public request shows the
 * progress indicator and passes the presenter itself as the model's listener. Each callback hides
 * the progress and hands the result to the matching view method, so newDatas, onSuccess1 and
 * onSuccess2 map one-to-one to the three requests.
 */
package com.almefen.transform.exame.mvp.file.present;

import com.almefen.transform.exame.bean.FileBean;
import com.almefen.transform.exame.bean.UploadFileBean;
import com.almefen.transform.exame.mvp.file.model.FileDetailsModel;
import com.almefen.transform.exame.mvp.file.view.FileDetailsView;
import com.almefen.transform.exame.mvp.me.present.IFileDetailsPresentImpl;

public class FileDetailsPresent implements IFileDetailsPresentImpl {
    FileDetailsView beamBaseView;
    FileDetailsModel fileDetailsModel;
    public FileDetailsPresent(FileDetailsView beamBaseView){
        this.beamBaseView = beamBaseView;
        // The model is created here, one per presenter, and has no fields of its own.
        fileDetailsModel = new FileDetailsModel();
    }
    @Override
    public void onSuccess(FileBean.FileListBean baseBean) {
        beamBaseView.hideProgress();
        beamBaseView.newDatas(baseBean);
    }

    @Override
    public void onFailure(Throwable error) {
        // Shows the error before hiding the progress, which is the reverse of the order in the
        // success callbacks.
        beamBaseView.showLoadFailMsg(error);
        beamBaseView.hideProgress();
    }

    public void getFileDetails(String params){
        beamBaseView.showProgress();
        fileDetailsModel.getFileDetails(params,this);
    }

    public void getFileOrText(String params){
        beamBaseView.showProgress();
        fileDetailsModel.getFileOrText(params,this);
    }

    public void getFileOrWhile(String params){
        beamBaseView.showProgress();
        fileDetailsModel.getFileOrWhile(params,this);
    }

    @Override
    public void onSuccess1(UploadFileBean baseBean) {
        beamBaseView.hideProgress();
        beamBaseView.onSuccess1(baseBean);
    }

    @Override
    public void onSuccess2(UploadFileBean baseBean) {
        beamBaseView.hideProgress();
        beamBaseView.onSuccess2(baseBean);
    }
}
