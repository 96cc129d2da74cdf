/*
 * Issues one file request through HttpData and forwards the BaseBean reply to
 * OnLoadDataListListener.onSuccess, or the error to onFailure; the completion signal is ignored.
 */
package com.almefen.transform.exame.mvp.file.model;

import com.almefen.transform.exame.base.OnLoadDataListListener;
import com.almefen.transform.exame.bean.BaseBean;
import com.almefen.transform.exame.netdata.httpdata.HttpData;

import rx.Observer;

public class FileMode {
    public void getFile(String params,final OnLoadDataListListener listener){
        // FilePresent is the caller that passes itself as the listener, so both callbacks land
        // back there.
        HttpData.getInstance().getFile(params, new Observer<BaseBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                listener.onFailure(e);
            }

            @Override
            public void onNext(BaseBean baseBean) {
                listener.onSuccess(baseBean);
            }
        });
    }
}
