/*
 * Loads the personal page data through HttpData's getMy request. The typed listener gets the
 * MeBean in onSuccess or the throwable in onFailure, and stream completion is ignored.
 */
package com.almefen.transform.exame.mvp.me.model;

import com.almefen.transform.exame.base.OnLoadDataListListener;
import com.almefen.transform.exame.bean.MeBean;
import com.almefen.transform.exame.netdata.httpdata.HttpData;

import rx.Observer;

public class MeModel {
    public void MyIndex(String params , final OnLoadDataListListener<MeBean> mPersenter){
        HttpData.getInstance().getMy(params, new Observer<MeBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                mPersenter.onFailure(e);

            }

            @Override
            public void onNext(MeBean bean) {
                mPersenter.onSuccess(bean);

            }
        });

    }
}
