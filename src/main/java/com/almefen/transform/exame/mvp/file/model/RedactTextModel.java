/*
 * Wraps two HttpData requests, getRedactText and getReName, for an IRedactTextImpl listener. A
 * BaseBean from the first goes to onSuccess and one from the second goes to RenameNext, while
 * errors from either go to onFailure; onCompleted is ignored.
 */
package com.almefen.transform.exame.mvp.file.model;

import com.almefen.transform.exame.bean.BaseBean;
import com.almefen.transform.exame.mvp.file.present.IRedactTextImpl;
import com.almefen.transform.exame.netdata.httpdata.HttpData;

import rx.Observer;

public class RedactTextModel {
    public void getRedactText(String params,final IRedactTextImpl iRedactText){
        // The listener parameter is final so the anonymous Observer can capture it.
        HttpData.getInstance().getRedactText(params, new Observer<BaseBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                iRedactText.onFailure(e);
            }

            @Override
            public void onNext(BaseBean baseBean) {
                iRedactText.onSuccess(baseBean);
            }
        });
    }

    public void getReName(String params,final IRedactTextImpl listener){
        // Uses the same HttpData.getReName request as FileLibraryModel, but reports through
        // IRedactTextImpl.RenameNext.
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
}
