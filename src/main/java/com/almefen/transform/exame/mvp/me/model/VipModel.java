/*
 * Makes the two membership requests through HttpData and reports to an IVipPresentImpl. Both
 * requests share its onFailure for errors, so the presenter cannot tell which request failed; only
 * the success callbacks differ.
 */
package com.almefen.transform.exame.mvp.me.model;

import com.almefen.transform.exame.bean.PayVipBean;
import com.almefen.transform.exame.bean.VipBean;
import com.almefen.transform.exame.mvp.me.present.IVipPresentImpl;
import com.almefen.transform.exame.netdata.httpdata.HttpData;

import rx.Observer;

public class VipModel {
    public void getMyVip(String params , final IVipPresentImpl mPersenter){
        HttpData.getInstance().getMyVip(params, new Observer<VipBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                mPersenter.onFailure(e);

            }

            @Override
            public void onNext(VipBean bean) {
                mPersenter.onSuccess(bean);

            }
        });

    }
    public void getPayVip(String params , final IVipPresentImpl mPersenter){
        HttpData.getInstance().getPayVip(params, new Observer<PayVipBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                mPersenter.onFailure(e);

            }

            @Override
            public void onNext(PayVipBean bean) {
                // Payment results go to onPaySuccess instead of onSuccess, which keeps a
                // PayVipBean apart from the VipBean handled by onSuccess.
                mPersenter.onPaySuccess(bean);

            }
        });

    }

}
