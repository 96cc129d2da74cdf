/*
 * Home screen view: a base view of HomeBean, plus a callback for the delete result.
 */
package com.almefen.transform.exame.mvp.home.view;

import com.almefen.transform.exame.base.BaseView;
import com.almefen.transform.exame.bean.BaseBean;
import com.almefen.transform.exame.bean.HomeBean;

public interface HomView extends BaseView<HomeBean> {
    void DeleteNext(BaseBean beanBaseBean);
}
