/*
 * Connects three HttpData requests to an IInterpretPresentImpl callback object. Each method passes
 * the raw params string to the matching HttpData call together with an anonymous Observer. In that
 * Observer, onNext forwards the decoded bean to a success callback specific to the request,
 * onError forwards to the shared onFailure, and onCompleted does nothing. The model keeps no
 * state. Callbacks arrive on the Android main thread because HttpData observes there, and they
 * arrive in whatever order the server answers.
 */
package com.almefen.transform.exame.mvp.tool.model;

import com.almefen.transform.exame.bean.BaseBean;
import com.almefen.transform.exame.bean.TranslaterListBean;
import com.almefen.transform.exame.mvp.tool.present.IInterpretPresentImpl;
import com.almefen.transform.exame.netdata.httpdata.HttpData;

import rx.Observer;

public class InterpretModel {

    /**
     * List results go to the generic onSuccess rather than a list-specific method, so the
     * presenter's onSuccess is the list handler.
     */
    public void getTranslateList(String params, final IInterpretPresentImpl iInterpretPresent) {
        HttpData.getInstance().getTranslateList(params, new Observer<TranslaterListBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                iInterpretPresent.onFailure(e);
            }

            @Override
            public void onNext(TranslaterListBean list) {
                iInterpretPresent.onSuccess(list);
            }
        });
    }

    /**
     * File-star results go to onFileStarSuccess, while a failed request still lands in the shared
     * onFailure.
     */
    public void getFileStar(String params, final IInterpretPresentImpl iInterpretPresent) {
        HttpData.getInstance().getFileStar(params, new Observer<BaseBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                iInterpretPresent.onFailure(e);
            }

            @Override
            public void onNext(BaseBean list) {
                iInterpretPresent.onFileStarSuccess(list);
            }
        });
    }

    public void getClear(String params, final IInterpretPresentImpl iInterpretPresent) {
        HttpData.getInstance().getClear(params, new Observer<BaseBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                iInterpretPresent.onFailure(e);
            }

            @Override
            public void onNext(BaseBean list) {
                iInterpretPresent.onClearSuccess(list);
            }
        });
    }
}
