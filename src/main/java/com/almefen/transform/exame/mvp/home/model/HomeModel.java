/*
 * Sends home-screen requests through the shared HttpData instance and routes each RxJava result
 * back to the given home presenter. Both methods follow one pattern: onNext hands the parsed bean
 * to a presenter callback, onError forwards the throwable to onFailure, and onCompleted does
 * nothing.
 */
package com.almefen.transform.exame.mvp.home.model;

import com.almefen.transform.exame.bean.BaseBean;
import com.almefen.transform.exame.bean.HomeBean;
import com.almefen.transform.exame.mvp.home.present.IHomePresent;
import com.almefen.transform.exame.netdata.httpdata.HttpData;

import rx.Observer;

public class HomeModel {
    public void getIndex(String params, final IHomePresent mPersenter) {
        HttpData.getInstance().getHome(params, new Observer<HomeBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

                mPersenter.onFailure(e);
            }

            @Override
            public void onNext(HomeBean bean) {
                mPersenter.onSuccess(bean);
            }
        });

    }

    public void getDelete(String params, final IHomePresent mPersenter) {
        HttpData.getInstance().getDeleteFile(params, new Observer<BaseBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

                mPersenter.onFailure(e);
            }

            @Override
            public void onNext(BaseBean bean) {
                // Delete results go to DeleteNext rather than onSuccess, so the presenter can tell
                // them apart from index data.
                mPersenter.DeleteNext(bean);
            }
        });

    }
}
