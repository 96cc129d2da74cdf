/*
 * Presenter for ToolBean data. getTool shows the BaseView's progress and calls ToolModel with
 * itself as the listener. Each outcome hides progress before handing the view either the bean
 * through newDatas or the Throwable through showLoadFailMsg.
 */
package com.almefen.transform.exame.mvp.tool.present;

import com.almefen.transform.exame.base.BaseView;
import com.almefen.transform.exame.base.OnLoadDataListListener;
import com.almefen.transform.exame.bean.ToolBean;
import com.almefen.transform.exame.mvp.tool.model.ToolModel;

public class ToolPresent implements OnLoadDataListListener<ToolBean> {
    BaseView<ToolBean> beanBaseView;
    ToolModel toolModel;
    /**
     * Creates its own ToolModel, so each presenter has a private, stateless model.
     */
    public ToolPresent(BaseView<ToolBean> beanBaseView) {
        this.beanBaseView = beanBaseView;
        this.toolModel = new ToolModel();
    }

    @Override
    public void onSuccess(ToolBean bean) {
        beanBaseView.hideProgress();
        beanBaseView.newDatas(bean);
    }

    @Override
    public void onFailure(Throwable e) {
        beanBaseView.hideProgress();
        beanBaseView.showLoadFailMsg(e);
    }

    public void getTool(String params) {
        beanBaseView.showProgress();
        toolModel.getTool(params, this);
    }
}
