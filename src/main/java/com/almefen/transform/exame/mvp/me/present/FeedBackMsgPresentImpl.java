/*
 * Presenter for the feedback message list. index shows progress and asks FeedBackMsgMode to load
 * with the given params. The model calls back here, and the callback passes the data or error to
 * the view before hiding progress.
 */
package com.almefen.transform.exame.mvp.me.present;

import android.content.Context;

import com.almefen.transform.exame.base.BaseView;
import com.almefen.transform.exame.base.OnLoadDataListListener;
import com.almefen.transform.exame.bean.FeedBackMsgBean;
import com.almefen.transform.exame.mvp.me.model.FeedBackMsgMode;

public class FeedBackMsgPresentImpl implements OnLoadDataListListener {
    BaseView<FeedBackMsgBean> splashView;
    FeedBackMsgMode meModel;
    Context context;

    public FeedBackMsgPresentImpl(BaseView<FeedBackMsgBean> splashView, Context context) {
        this.splashView=splashView;
        meModel=new FeedBackMsgMode();
        this.context=context;

    }

    @Override
    public void onSuccess(Object bean) {
        // The cast is needed because the listener is implemented raw; the model only delivers a
        // FeedBackMsgBean here.
        splashView.newDatas((FeedBackMsgBean) bean);
        splashView.hideProgress();
    }

    @Override
    public void onFailure(Throwable ee) {
        splashView.showLoadFailMsg(ee);
        splashView.hideProgress();
    }

    public void index(String params){
        splashView.showProgress();
        meModel.getFeedBackMsg(params,this);
    }

}
