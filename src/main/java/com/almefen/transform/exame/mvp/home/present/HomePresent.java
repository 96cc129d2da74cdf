/*
 * Presenter for the home screen. It shows progress, starts a HomeModel request with itself as the
 * callback, and then pushes the result or error into the HomView and hides progress. Index data,
 * delete results and failures each have their own view call. Both request methods call
 * showProgress before the request, so each callback's hideProgress pairs with a show.
 */
package com.almefen.transform.exame.mvp.home.present;

import com.almefen.transform.exame.bean.BaseBean;
import com.almefen.transform.exame.bean.HomeBean;
import com.almefen.transform.exame.mvp.home.model.HomeModel;
import com.almefen.transform.exame.mvp.home.view.HomView;

public class HomePresent implements IHomePresent{
   HomView splashView;
    HomeModel splashModel;
    public HomePresent(HomView splashView) {
        this.splashView=splashView;
        splashModel=new HomeModel();

    }

    @Override
    public void onSuccess(HomeBean bean) {
        splashView.newDatas(bean);
        splashView.hideProgress();
    }

    @Override
    public void onFailure(Throwable ee) {
        splashView.showLoadFailMsg(ee);
        splashView.hideProgress();
    }
    public void getIndex(String params){
        splashView.showProgress();
        splashModel.getIndex(params,this);
    }

    @Override
    public void DeleteNext(BaseBean beanBaseBean) {
        splashView.DeleteNext(beanBaseBean);
        splashView.hideProgress();
    }
    public void getDelete(String params){
        splashView.showProgress();
        splashModel.getDelete(params,this);
    }
}
