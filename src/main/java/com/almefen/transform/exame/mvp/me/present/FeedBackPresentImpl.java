/*
 * Presenter for submitting feedback. index shows progress and passes the params to FeedBackMode,
 * whose result comes back to the callbacks here.
 */
package com.almefen.transform.exame.mvp.me.present;

import android.content.Context;

import com.almefen.transform.exame.base.BaseView;
import com.almefen.transform.exame.base.OnLoadDataListListener;
import com.almefen.transform.exame.bean.BaseBean;
import com.almefen.transform.exame.mvp.me.model.FeedBackMode;

public class FeedBackPresentImpl implements OnLoadDataListListener {
    BaseView<BaseBean> splashView;
    FeedBackMode meModel;
    Context context;

    public FeedBackPresentImpl(BaseView<BaseBean> splashView, Context context) {
        this.splashView=splashView;
        meModel=new FeedBackMode();
        this.context=context;

    }

    @Override
    public void onSuccess(Object bean) {
        // The raw listener delivers an Object, which is cast to the BaseBean that FeedBackMode
        // passes. The view gets the data before progress is hidden, and errors follow the same
        // order.
        splashView.newDatas((BaseBean) bean);
        splashView.hideProgress();
    }

    @Override
    public void onFailure(Throwable ee) {
        splashView.showLoadFailMsg(ee);
        splashView.hideProgress();
    }

    public void index(String params){
        splashView.showProgress();
        meModel.getIndex(params,this);
    }

}
