/*
 * Fetches feedback messages through HttpData. It relays the FeedBackMsgBean from onNext to the
 * listener's onSuccess and errors to onFailure, and ignores completion. Because the listener
 * parameter is raw, the receiving presenter must cast the bean back.
 */
package com.almefen.transform.exame.mvp.me.model;

import com.almefen.transform.exame.base.OnLoadDataListListener;
import com.almefen.transform.exame.bean.FeedBackMsgBean;
import com.almefen.transform.exame.netdata.httpdata.HttpData;

import rx.Observer;

public class FeedBackMsgMode {
    public void getFeedBackMsg(String params , final OnLoadDataListListener mPersenter){
        HttpData.getInstance().getFeedBackMsg(params, new Observer<FeedBackMsgBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                mPersenter.onFailure(e);

            }

            @Override
            public void onNext(FeedBackMsgBean bean) {
                mPersenter.onSuccess(bean);

            }
        });

    }
}
