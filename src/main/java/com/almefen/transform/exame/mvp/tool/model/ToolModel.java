/*
 * Fetches ToolBean data through HttpData.getTool and relays it to an OnLoadDataListListener:
 * onNext becomes onSuccess, onError becomes onFailure, and completion is ignored. It holds no
 * state and calls back on the main thread that HttpData observes on.
 */
package com.almefen.transform.exame.mvp.tool.model;

import com.almefen.transform.exame.base.OnLoadDataListListener;
import com.almefen.transform.exame.bean.ToolBean;
import com.almefen.transform.exame.netdata.httpdata.HttpData;

import rx.Observer;

public class ToolModel {

    public void getTool(String params, final OnLoadDataListListener<ToolBean> onLoadDataListListener) {
        HttpData.getInstance().getTool(params, new Observer<ToolBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                onLoadDataListListener.onFailure(e);
            }

            @Override
            public void onNext(ToolBean toolBean) {
                onLoadDataListListener.onSuccess(toolBean);
            }
        });

    }

}
