/*
 * Presenter for the personal page. getIndex shows progress and asks MeModel to load, and the typed
 * callbacks hide progress before passing the data or error to the view. Because it is generic over
 * MeBean, it needs no cast, unlike the raw presenters.
 */
package com.almefen.transform.exame.mvp.me.present;

import com.almefen.transform.exame.base.BaseView;
import com.almefen.transform.exame.base.OnLoadDataListListener;
import com.almefen.transform.exame.bean.MeBean;
import com.almefen.transform.exame.mvp.me.model.MeModel;

public class MePresent implements OnLoadDataListListener<MeBean>  {
    BaseView<MeBean> beanBaseView;
    MeModel meModel;


    public MePresent(BaseView<MeBean> beanBaseView) {
        this.beanBaseView=beanBaseView;
        this.meModel=new MeModel();
    }

    @Override
    public void onSuccess(MeBean bean) {
        beanBaseView.hideProgress();
        beanBaseView.newDatas(bean);
    }

    @Override
    public void onFailure(Throwable e) {
        beanBaseView.hideProgress();
        beanBaseView.showLoadFailMsg(e);

    }
    public void getIndex(String params){
        beanBaseView.showProgress();
        meModel.MyIndex(params,this);
    }
}
