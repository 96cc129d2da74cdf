/*
 * Presenter for the membership screen, serving two requests, membership info and payment, with one
 * view and one model. Each request shows progress first, and each callback hides it before handing
 * over its result.
 */
package com.almefen.transform.exame.mvp.me.present;

import com.almefen.transform.exame.bean.PayVipBean;
import com.almefen.transform.exame.bean.VipBean;
import com.almefen.transform.exame.mvp.me.model.VipModel;
import com.almefen.transform.exame.mvp.me.view.VipView;

public class VipPresent implements IVipPresentImpl {
    VipView beanBaseView;
    VipModel vipModel;


    public VipPresent(VipView beanBaseView) {
        this.beanBaseView=beanBaseView;
        this.vipModel=new VipModel();
    }

    @Override
    public void onSuccess(VipBean bean) {
        beanBaseView.hideProgress();
        beanBaseView.newDatas(bean);
    }

    @Override
    public void onFailure(Throwable e) {
        beanBaseView.hideProgress();
        beanBaseView.showLoadFailMsg(e);

    }

    public void getVip(String params){
        beanBaseView.showProgress();
        vipModel.getMyVip(params,this);
    }
    public void getPayVip(String params){
        beanBaseView.showProgress();
        vipModel.getPayVip(params,this);
    }

    @Override
    public void onPaySuccess(PayVipBean bean) {
        beanBaseView.hideProgress();
        beanBaseView.onPaySuccess(bean);
    }
}
