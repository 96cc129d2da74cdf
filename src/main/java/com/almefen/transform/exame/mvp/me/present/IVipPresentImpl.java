/*
 * VIP presenter callbacks: typed VipBean success and failure from the base listener, plus a
 * separate callback for payment results.
 */
package com.almefen.transform.exame.mvp.me.present;

import com.almefen.transform.exame.base.OnLoadDataListListener;
import com.almefen.transform.exame.bean.PayVipBean;
import com.almefen.transform.exame.bean.VipBean;

public interface IVipPresentImpl extends OnLoadDataListListener<VipBean> {
    void onPaySuccess(PayVipBean bean);
}
