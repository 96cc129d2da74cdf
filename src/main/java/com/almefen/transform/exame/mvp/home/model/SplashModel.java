/*
 * Sends the splash request with the given params through HttpData and reports the outcome to a
 * listener. The ActivateBean from onNext goes to onSuccess, any error goes to onFailure, and
 * completion is ignored.
 */
package com.almefen.transform.exame.mvp.home.model;

import com.almefen.transform.exame.base.OnLoadDataListListener;
import com.almefen.transform.exame.bean.ActivateBean;
import com.almefen.transform.exame.netdata.httpdata.HttpData;

import rx.Observer;

public class SplashModel  {
    public void login(String params , final OnLoadDataListListener mPersenter){
        HttpData.getInstance().getSplash(params, new Observer<ActivateBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                mPersenter.onFailure(e);
            }

            @Override
            public void onNext(ActivateBean bean) {
                mPersenter.onSuccess(bean);
            }
        });

    }

}
