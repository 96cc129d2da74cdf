/*
 * Presenter for the splash login. login shows progress and asks SplashModel to send the params,
 * and the model then calls onSuccess or onFailure here, which update the view and hide progress.
 */
package com.almefen.transform.exame.mvp.home.present;

import android.content.Context;

import com.almefen.transform.exame.base.BaseView;
import com.almefen.transform.exame.base.OnLoadDataListListener;
import com.almefen.transform.exame.bean.ActivateBean;
import com.almefen.transform.exame.mvp.home.model.SplashModel;

public class SplashPresentImpl implements OnLoadDataListListener {
    BaseView<ActivateBean> splashView;
    SplashModel splashModel;
    Context context;

    public SplashPresentImpl(BaseView<ActivateBean> splashView, Context context) {
        this.context=context;
        this.splashView=splashView;
        splashModel=new SplashModel();
    }

    @Override
    public void onSuccess(Object bean) {
        splashView.newDatas((ActivateBean) bean);
        splashView.hideProgress();
    }

    @Override
    public void onFailure(Throwable ee) {
        splashView.showLoadFailMsg(ee);
        splashView.hideProgress();
    }
    public void login(String params){
        splashView.showProgress();
        splashModel.login(params,this);
    }
}
