/*
 * Submits feedback params through HttpData's feedback request. It relays the BaseBean from onNext
 * to the listener's onSuccess and errors to onFailure. Because the listener is raw, it receives
 * the bean as an Object.
 */
package com.almefen.transform.exame.mvp.me.model;

import com.almefen.transform.exame.base.OnLoadDataListListener;
import com.almefen.transform.exame.bean.BaseBean;
import com.almefen.transform.exame.netdata.httpdata.HttpData;

import rx.Observer;

public class FeedBackMode {
    public void getIndex(String params , final OnLoadDataListListener mPersenter){
        HttpData.getInstance().getFeedBack(params, new Observer<BaseBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                mPersenter.onFailure(e);

            }

            @Override
            public void onNext(BaseBean bean) {
                mPersenter.onSuccess(bean);

            }
        });

    }
}
