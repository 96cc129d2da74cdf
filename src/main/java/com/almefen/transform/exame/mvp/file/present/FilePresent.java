/*
 * Presenter that runs one file request through FileMode for a BaseView<BaseBean>. It shows
 * progress first, and once the model reports back it passes the BaseBean to newDatas or the error
 * to showLoadFailMsg, then hides progress.
 */
package com.almefen.transform.exame.mvp.file.present;

import com.almefen.transform.exame.base.BaseView;
import com.almefen.transform.exame.base.OnLoadDataListListener;
import com.almefen.transform.exame.bean.BaseBean;
import com.almefen.transform.exame.mvp.file.model.FileMode;

public class FilePresent implements OnLoadDataListListener<BaseBean> {
    BaseView<BaseBean> splashView;
    FileMode splashModel;
    public FilePresent(BaseView<BaseBean> splashView){
        this.splashView = splashView;
        // The presenter later passes itself to FileMode.getFile, so results come back through
        // onSuccess and onFailure below.
        splashModel = new FileMode();
    }
    @Override
    public void onSuccess(BaseBean baseBean) {
        splashView.newDatas(baseBean);
        splashView.hideProgress();
    }

    @Override
    public void onFailure(Throwable error) {
        splashView.showLoadFailMsg(error);
        splashView.hideProgress();
    }

    /**
     * The request's parameters as JSON (ParamUtil.getParam), passed on to FileMode.getFile.
     */
    public void getFile(String params){
        splashView.showProgress();
        splashModel.getFile(params,this);
    }
}
