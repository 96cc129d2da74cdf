/*
 * Starts three network requests through the HttpData singleton and routes their results to an
 * IFileDetailsPresentImpl listener. Each method passes the caller's params string through
 * unchanged and wraps the listener in an anonymous rx Observer. An error goes to onFailure, while
 * a value goes to a different success method for each request, so the presenter can tell the
 * responses apart.
 */
package com.almefen.transform.exame.mvp.file.model;

import com.almefen.transform.exame.bean.FileBean;
import com.almefen.transform.exame.bean.UploadFileBean;
import com.almefen.transform.exame.mvp.me.present.IFileDetailsPresentImpl;
import com.almefen.transform.exame.netdata.httpdata.HttpData;

import rx.Observer;

public class FileDetailsModel {
    public void getFileDetails(String params,final IFileDetailsPresentImpl onLoadDataListListener){
        // The response arrives as a FileBean.FileListBean and is handed to onSuccess.
        HttpData.getInstance().getFileDetails(params, new Observer<FileBean.FileListBean>() {
            // Nothing happens on completion; the listener hears only through onNext or onError.
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                onLoadDataListListener.onFailure(e);
            }

            @Override
            public void onNext(FileBean.FileListBean baseBean) {
                onLoadDataListListener.onSuccess(baseBean);
            }
        });
    }

    public void getFileOrText(String params,final IFileDetailsPresentImpl iFileDetailsPresent){
        HttpData.getInstance().getFileOrText(params, new Observer<UploadFileBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                iFileDetailsPresent.onFailure(e);
            }

            @Override
            public void onNext(UploadFileBean baseBean) {
                // Both this request and getFileOrWhile deliver an UploadFileBean, so calling
                // onSuccess1 rather than onSuccess2 is the only thing that tells the two replies
                // apart.
                iFileDetailsPresent.onSuccess1(baseBean);
            }
        });
    }

    public void getFileOrWhile(String params,final IFileDetailsPresentImpl iFileDetailsPresent){
        HttpData.getInstance().getFileOrWhile(params, new Observer<UploadFileBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                iFileDetailsPresent.onFailure(e);
            }

            @Override
            public void onNext(UploadFileBean baseBean) {
                iFileDetailsPresent.onSuccess2(baseBean);
            }
        });
    }
}
