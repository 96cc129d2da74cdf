/*
 * Retrofit declaration of the backend's POST endpoints; Retrofit generates the implementation when
 * HttpData calls create on it. Every method takes a prebuilt okhttp RequestBody, which HttpData
 * fills with the output of RUtil.publicEncrypt. Every method returns an RxJava 1 Observable of a
 * BaseHttpResult that wraps the typed payload. Paths are relative, so they resolve against the
 * base URL of the Retrofit instance that HttpData gets from getRetrofit. A new endpoint added here
 * also needs a matching HttpData wrapper before models can reach it.
 */
package com.almefen.transform.exame.netdata.api;

import com.almefen.transform.exame.base.BaseHttpResult;
import com.almefen.transform.exame.bean.ActivateBean;
import com.almefen.transform.exame.bean.AdvertisingBean;
import com.almefen.transform.exame.bean.BaseBean;
import com.almefen.transform.exame.bean.FeedBackMsgBean;
import com.almefen.transform.exame.bean.FileBean;
import com.almefen.transform.exame.bean.HomeBean;
import com.almefen.transform.exame.bean.LoginBean;
import com.almefen.transform.exame.bean.MeBean;
import com.almefen.transform.exame.bean.PayVipBean;
import com.almefen.transform.exame.bean.ToolBean;
import com.almefen.transform.exame.bean.TranslaterListBean;
import com.almefen.transform.exame.bean.UpdateBean;
import com.almefen.transform.exame.bean.UploadFileBean;
import com.almefen.transform.exame.bean.VipBean;
import com.almefen.transform.exame.bean.VisitBean;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Each returned Observable is cold: no request goes out until HttpData.setSubscribe subscribes to
 * it.
 */
public interface APIService {

    /**
     * getLogin, Login and getPhoneLogin post to three different paths, but all three decode into
     * LoginBean.
     */
    @POST("api/login")
    Observable<BaseHttpResult<LoginBean>> getLogin(@Body RequestBody params);

    @POST("api/index")
    Observable<BaseHttpResult<HomeBean>> getHome(@Body RequestBody params);

    /**
     * This call, along with delete, rename, top, feedback, edit, star, clear and getCode, decodes
     * only a BaseBean, so callers get no fields specific to the endpoint.
     */
    @POST("api/add/file")
    Observable<BaseHttpResult<BaseBean>> getFile(@Body RequestBody params);

    @POST("api/file/library")
    Observable<BaseHttpResult<FileBean>> getFileLibrary(@Body RequestBody params);

    @POST("api/personal/index")
    Observable<BaseHttpResult<MeBean>> getMy(@Body RequestBody params);

    @POST("api/recharge")
    Observable<BaseHttpResult<VipBean>> getMyVip(@Body RequestBody params);

    @POST("api/pay")
    Observable<BaseHttpResult<PayVipBean>> getPayVip(@Body RequestBody params);

    @POST("api/feedback")
    Observable<BaseHttpResult<BaseBean>> getFeedBack(@Body RequestBody params);

    @POST("api/feedback/msg")
    Observable<BaseHttpResult<FeedBackMsgBean>> getFeedBackMsg(@Body RequestBody params);

    @POST("api/delete/file")
    Observable<BaseHttpResult<BaseBean>> getDeleteFile(@Body RequestBody params);

    @POST("api/update/fileName")
    Observable<BaseHttpResult<BaseBean>> getReName(@Body RequestBody params);

    @POST("api/file/top")
    Observable<BaseHttpResult<BaseBean>> getFileTop(@Body RequestBody params);

    @POST("api/user/visit")
    Observable<BaseHttpResult<VisitBean>> getVisit(@Body RequestBody params);

    /**
     * getFileOrText and getFileOrWhile share UploadFileBean, so the same result handling fits both
     * paths.
     */
    @POST("api/file/trans")
    Observable<BaseHttpResult<UploadFileBean>> getFileOrText(@Body RequestBody params);

    @POST("api/file/trans/result")
    Observable<BaseHttpResult<UploadFileBean>> getFileOrWhile(@Body RequestBody params);

    @POST("api/version/set")
    Observable<BaseHttpResult<UpdateBean>> getUpdateApp(@Body RequestBody params);

    @POST("api/file/edit")
    Observable<BaseHttpResult<BaseBean>> getRedactText(@Body RequestBody params);

    @POST("api/tool")
    Observable<BaseHttpResult<ToolBean>> getTool(@Body RequestBody params);

    @POST("api/file/star")
    Observable<BaseHttpResult<BaseBean>> getFileStar(@Body RequestBody params);

    @POST("api/file/clear")
    Observable<BaseHttpResult<BaseBean>> getClear(@Body RequestBody params);

    /**
     * The payload is the nested FileBean.FileListBean type rather than a whole FileBean.
     */
    @POST("api/file/detail")
    Observable<BaseHttpResult<FileBean.FileListBean>> getFileDetails(@Body RequestBody params);

    @POST("api/file/translate")
    Observable<BaseHttpResult<TranslaterListBean>> getTranslateList(@Body RequestBody params);

    //=================================登录========================
    @POST("api/account/login")
    Observable<BaseHttpResult<LoginBean>> Login(@Body RequestBody params);

    @POST("api/get/smsCode")
    Observable<BaseHttpResult<BaseBean>> getCode(@Body RequestBody params);

    @POST("api/telphone/login")
    Observable<BaseHttpResult<LoginBean>> getPhoneLogin(@Body RequestBody params);

    /**
     * getSplash posts to api/activate and decodes ActivateBean, so look up the path rather than
     * the method name when tracing this call.
     */
    @POST("api/activate")
    Observable<BaseHttpResult<ActivateBean>> getSplash(@Body RequestBody params);

    @POST("api/ad/get")
    Observable<BaseHttpResult<AdvertisingBean>> getAdvertising(@Body RequestBody params);
}
