/*
 * Sends four file-library requests through the HttpData singleton and reports each outcome to an
 * IFileLibraryPresentImpl. getFileLibrary delivers a FileBean to onSuccess, while delete, rename
 * and top each deliver a BaseBean to their own callback: DeleteNext, RenameNext and TopNext. Every
 * failure goes to the single onFailure, so the listener cannot tell from the error alone which
 * request failed.
 */
package com.almefen.transform.exame.mvp.file.model;

import com.almefen.transform.exame.bean.BaseBean;
import com.almefen.transform.exame.bean.FileBean;
import com.almefen.transform.exame.mvp.file.present.IFileLibraryPresentImpl;
import com.almefen.transform.exame.netdata.httpdata.HttpData;

import rx.Observer;

public class FileLibraryModel {
    public void getFileLibrary(String params,final IFileLibraryPresentImpl iFileLibraryPresent){
        HttpData.getInstance().getFileLibrary(params, new Observer<FileBean>() {
            // onCompleted is left empty in every observer here; results reach the listener only
            // through onNext and onError.
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                iFileLibraryPresent.onFailure(e);
            }

            @Override
            public void onNext(FileBean baseBean) {
                iFileLibraryPresent.onSuccess(baseBean);
            }
        });
    }

    public void getDelete(String params,final IFileLibraryPresentImpl listener){
        // Passes params to HttpData.getDeleteFile unchanged; building it is left to the caller.
        HttpData.getInstance().getDeleteFile(params, new Observer<BaseBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                listener.onFailure(e);
            }

            @Override
            public void onNext(BaseBean baseBean) {
                listener.DeleteNext(baseBean);
            }
        });
    }

    public void getReName(String params,final IFileLibraryPresentImpl listener){
        // This is the same HttpData.getReName call that RedactTextModel makes; only the listener
        // callback differs.
        HttpData.getInstance().getReName(params, new Observer<BaseBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                listener.onFailure(e);
            }

            @Override
            public void onNext(BaseBean baseBean) {
                listener.RenameNext(baseBean);
            }
        });
    }

    public void getFileTop(String params,final IFileLibraryPresentImpl listener){
        // TopNext is reached only if the request emits a value; an error skips it and goes to
        // onFailure instead.
        HttpData.getInstance().getFileTop(params, new Observer<BaseBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                listener.onFailure(e);
            }

            @Override
            public void onNext(BaseBean baseBean) {
                listener.TopNext(baseBean);
            }
        });
    }


}
