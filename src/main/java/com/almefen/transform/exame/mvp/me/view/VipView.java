/*
 * Extends BaseView over VipBean data and adds a separate callback that delivers a PayVipBean.
 */
package com.almefen.transform.exame.mvp.me.view;

import com.almefen.transform.exame.base.BaseView;
import com.almefen.transform.exame.bean.PayVipBean;
import com.almefen.transform.exame.bean.VipBean;

public interface VipView extends BaseView<VipBean> {
    void onPaySuccess(PayVipBean bean);

}
