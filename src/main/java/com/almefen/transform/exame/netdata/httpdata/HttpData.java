/*
 * Singleton gateway through which models reach the backend. Each public request method runs its
 * params string through RUtil.publicEncrypt and wraps the output in a RequestBody. It then calls
 * the matching APIService endpoint, maps the BaseHttpResult envelope through HttpResultFunc and
 * subscribes the caller's Observer through setSubscribe. The caller gets either onNext with the
 * unwrapped payload on the main thread, or onError carrying a network, decoding or ApiException
 * failure. The static state (cache directory, RxCache providers and the Retrofit service) is built
 * once when the class is first initialized, and that requires MyApplication to be ready at that
 * moment.
 */
package com.almefen.transform.exame.netdata.httpdata;

import android.util.Log;

import com.almefen.transform.exame.base.BaseHttpResult;
import com.almefen.transform.exame.base.MyApplication;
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
import com.almefen.transform.exame.constant.RUtil;
import com.almefen.transform.exame.netdata.api.APIService;
import com.almefen.transform.exame.netdata.api.CacheProviders;
import com.almefen.transform.exame.netdata.retrofit.ApiException;
import com.almefen.transform.exame.netdata.retrofit.RetrofitUtils;
import com.almefen.transform.exame.util.LogUtil;

import io.rx_cache.Reply;
import io.rx_cache.internal.RxCache;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Extends RetrofitUtils to get the static getRetrofit used to build the service.
 */
public class HttpData  extends RetrofitUtils {

    /**
     * Static initializers run from top to bottom, so this field must stay above providers, which
     * reads it; if it were moved below, RxCache would receive a null directory.
     */
    private static File cacheDirectory = getcacheDirectory();

    /**
     * Builds an RxCache persisted in the cache directory and generates a CacheProviders
     * implementation; because the interface is empty, that implementation exposes no cached calls.
     */
    private static final CacheProviders providers = new RxCache.Builder()
            .persistence(cacheDirectory)
            .using(CacheProviders.class);

    /**
     * Holder idiom: the JVM initializes SingletonHolder only on the first getInstance call, and
     * class initialization is thread-safe, so exactly one HttpData is created without locking.
     */
    private static class SingletonHolder {
        private static final HttpData INSTANCE = new HttpData();
    }

    //获取单例
    public static HttpData getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Shared across the class and created once, when the class loads, from the Retrofit that
     * getRetrofit returns.
     */
    protected static final APIService service = getRetrofit().create(APIService.class);

    /**
     * Unlike the other wrappers, this one logs the params through LogUtil before they go through
     * RUtil.publicEncrypt.
     */
    public void getSplash(String params, Observer<ActivateBean> Subscriber) {
        LogUtil.d("==--",params);
        // Pattern shared by every wrapper: the output of RUtil.publicEncrypt becomes the body with
        // a text/html UTF-8 media type, so the server receives that output rather than the raw
        // params.
        RequestBody body = RequestBody.create(MediaType.parse("text/html;charset=UTF-8"), RUtil.publicEncrypt(params));
        // The raw Observable type lets the mapped stream pass into the generic setSubscribe
        // without the compiler matching its element type to the Observer's.
        Observable observable = service.getSplash(body)
                .map(new HttpResultFunc<ActivateBean>());
        // The request goes out here; until setSubscribe subscribes, nothing has been sent.
        setSubscribe(observable, Subscriber);
    }

    public void getHome(String params, Observer<HomeBean> Subscriber) {
        RequestBody body = RequestBody.create(MediaType.parse("text/html;charset=UTF-8"), RUtil.publicEncrypt(params));
        Observable observable = service.getHome(body)
                .map(new HttpResultFunc<HomeBean>());
        setSubscribe(observable, Subscriber);
    }

    /**
     * Posts to api/login. Login and getPhoneLogin below use other paths but the same LoginBean
     * mapping.
     */
    public void getLogin(String params, Observer<LoginBean> Subscriber) {
        RequestBody body = RequestBody.create(MediaType.parse("text/html;charset=UTF-8"), RUtil.publicEncrypt(params));
        Observable observable = service.getLogin(body)
                .map(new HttpResultFunc<LoginBean>());
        setSubscribe(observable, Subscriber);
    }

    public void getFile(String params, Observer<BaseBean> Subscriber) {
        RequestBody body = RequestBody.create(MediaType.parse("text/html;charset=UTF-8"), RUtil.publicEncrypt(params));
        Observable observable = service.getFile(body)
                .map(new HttpResultFunc<BaseBean>());
        setSubscribe(observable, Subscriber);
    }

    public void getFileLibrary(String params, Observer<FileBean> Subscriber) {
        RequestBody body = RequestBody.create(MediaType.parse("text/html;charset=UTF-8"), RUtil.publicEncrypt(params));
        Observable observable = service.getFileLibrary(body)
                .map(new HttpResultFunc<FileBean>());
        setSubscribe(observable, Subscriber);
    }

    public void getFileDetails(String params, Observer<FileBean.FileListBean> Subscriber) {
        RequestBody body = RequestBody.create(MediaType.parse("text/html;charset=UTF-8"), RUtil.publicEncrypt(params));
        Observable observable = service.getFileDetails(body)
                .map(new HttpResultFunc<FileBean.FileListBean>());
        setSubscribe(observable, Subscriber);
    }

    public void getMy(String params, Observer<MeBean> Subscriber) {
        RequestBody body = RequestBody.create(MediaType.parse("text/html;charset=UTF-8"), RUtil.publicEncrypt(params));
        Observable observable = service.getMy(body)
                .map(new HttpResultFunc<MeBean>());
        setSubscribe(observable, Subscriber);
    }

    public void getMyVip(String params, Observer<VipBean> Subscriber) {
        RequestBody body = RequestBody.create(MediaType.parse("text/html;charset=UTF-8"), RUtil.publicEncrypt(params));
        Observable observable = service.getMyVip(body)
                .map(new HttpResultFunc<VipBean>());
        setSubscribe(observable, Subscriber);
    }

    /**
     * The result goes to an Observer of PayVipBean, the type that VipView.onPaySuccess takes.
     */
    public void getPayVip(String params, Observer<PayVipBean> Subscriber) {
        RequestBody body = RequestBody.create(MediaType.parse("text/html;charset=UTF-8"), RUtil.publicEncrypt(params));
        Observable observable = service.getPayVip(body)
                .map(new HttpResultFunc<PayVipBean>());
        setSubscribe(observable, Subscriber);
    }

    public void getFeedBack(String params, Observer<BaseBean> Subscriber) {
        RequestBody body = RequestBody.create(MediaType.parse("text/html;charset=UTF-8"), RUtil.publicEncrypt(params));
        Observable observable = service.getFeedBack(body)
                .map(new HttpResultFunc<BaseBean>());
        setSubscribe(observable, Subscriber);
    }

    public void getFeedBackMsg(String params, Observer<FeedBackMsgBean> Subscriber) {
        RequestBody body = RequestBody.create(MediaType.parse("text/html;charset=UTF-8"), RUtil.publicEncrypt(params));
        Observable observable = service.getFeedBackMsg(body)
                .map(new HttpResultFunc<FeedBackMsgBean>());
        setSubscribe(observable, Subscriber);
    }

    public void getFileOrText(String params, Observer<UploadFileBean> Subscriber) {
        RequestBody body = RequestBody.create(MediaType.parse("text/html;charset=UTF-8"), RUtil.publicEncrypt(params));
        Observable observable = service.getFileOrText(body)
                .map(new HttpResultFunc<UploadFileBean>());
        setSubscribe(observable, Subscriber);
    }

    /**
     * Shares UploadFileBean with getFileOrText but posts to api/file/trans/result.
     */
    public void getFileOrWhile(String params, Observer<UploadFileBean> Subscriber) {
        RequestBody body = RequestBody.create(MediaType.parse("text/html;charset=UTF-8"), RUtil.publicEncrypt(params));
        Observable observable = service.getFileOrWhile(body)
                .map(new HttpResultFunc<UploadFileBean>());
        setSubscribe(observable, Subscriber);
    }

    public void getUpdateApp(String params, Observer<UpdateBean> Subscriber) {
        RequestBody body = RequestBody.create(MediaType.parse("text/html;charset=UTF-8"), RUtil.publicEncrypt(params));
        Observable observable = service.getUpdateApp(body)
                .map(new HttpResultFunc<UpdateBean>());
        setSubscribe(observable, Subscriber);
    }

    public void getDeleteFile(String params, Observer<BaseBean> Subscriber) {
        RequestBody body = RequestBody.create(MediaType.parse("text/html;charset=UTF-8"), RUtil.publicEncrypt(params));
        Observable observable = service.getDeleteFile(body)
                .map(new HttpResultFunc<BaseBean>());
        setSubscribe(observable, Subscriber);
    }

    public void getReName(String params, Observer<BaseBean> Subscriber) {
        RequestBody body = RequestBody.create(MediaType.parse("text/html;charset=UTF-8"), RUtil.publicEncrypt(params));
        Observable observable = service.getReName(body)
                .map(new HttpResultFunc<BaseBean>());
        setSubscribe(observable, Subscriber);
    }

    public void getFileTop(String params, Observer<BaseBean> Subscriber) {
        RequestBody body = RequestBody.create(MediaType.parse("text/html;charset=UTF-8"), RUtil.publicEncrypt(params));
        Observable observable = service.getFileTop(body)
                .map(new HttpResultFunc<BaseBean>());
        setSubscribe(observable, Subscriber);
    }

    public void getVisit(String params, Observer<VisitBean> Subscriber) {
        RequestBody body = RequestBody.create(MediaType.parse("text/html;charset=UTF-8"), RUtil.publicEncrypt(params));
        Observable observable = service.getVisit(body)
                .map(new HttpResultFunc<VisitBean>());
        setSubscribe(observable, Subscriber);
    }

    public void getRedactText(String params, Observer<BaseBean> Subscriber) {
        RequestBody body = RequestBody.create(MediaType.parse("text/html;charset=UTF-8"), RUtil.publicEncrypt(params));
        Observable observable = service.getRedactText(body)
                .map(new HttpResultFunc<BaseBean>());
        setSubscribe(observable, Subscriber);
    }

    /**
     * Called by ToolModel.getTool, whose listener is ToolPresent.
     */
    public void getTool(String params, Observer<ToolBean> Subscriber) {
        RequestBody body = RequestBody.create(MediaType.parse("text/html;charset=UTF-8"), RUtil.publicEncrypt(params));
        Observable observable = service.getTool(body)
                .map(new HttpResultFunc<ToolBean>());
        setSubscribe(observable, Subscriber);
    }

    /**
     * Called by InterpretModel.getFileStar; a code other than 200 reaches InterpretPresent as
     * onFailure.
     */
    public void getFileStar(String params, Observer<BaseBean> Subscriber) {
        RequestBody body = RequestBody.create(MediaType.parse("text/html;charset=UTF-8"), RUtil.publicEncrypt(params));
        Observable observable = service.getFileStar(body)
                .map(new HttpResultFunc<BaseBean>());
        setSubscribe(observable, Subscriber);
    }

    public void getClear(String params, Observer<BaseBean> Subscriber) {
        RequestBody body = RequestBody.create(MediaType.parse("text/html;charset=UTF-8"), RUtil.publicEncrypt(params));
        Observable observable = service.getClear(body)
                .map(new HttpResultFunc<BaseBean>());
        setSubscribe(observable, Subscriber);
    }

    /**
     * Called by InterpretModel.getTranslateList; successful results reach
     * InterpretPresent.onSuccess.
     */
    public void getTranslateList(String params, Observer<TranslaterListBean> Subscriber) {
        RequestBody body = RequestBody.create(MediaType.parse("text/html;charset=UTF-8"), RUtil.publicEncrypt(params));
        Observable observable = service.getTranslateList(body)
                .map(new HttpResultFunc<TranslaterListBean>());
        setSubscribe(observable, Subscriber);
    }

    public void Login(String params, Observer<LoginBean> Subscriber) {
        RequestBody body = RequestBody.create(MediaType.parse("text/html;charset=UTF-8"), RUtil.publicEncrypt(params));
        Observable observable = service.Login(body)
                .map(new HttpResultFunc<LoginBean>());
        setSubscribe(observable, Subscriber);
    }

    /**
     * Returns only a BaseBean, so a success carries nothing beyond the fields BaseBean holds.
     */
    public void getCode(String params, Observer<BaseBean> Subscriber) {
        RequestBody body = RequestBody.create(MediaType.parse("text/html;charset=UTF-8"), RUtil.publicEncrypt(params));
        Observable observable = service.getCode(body)
                .map(new HttpResultFunc<BaseBean>());
        setSubscribe(observable, Subscriber);
    }

    public void getPhoneLogin(String params, Observer<LoginBean> Subscriber) {
        RequestBody body = RequestBody.create(MediaType.parse("text/html;charset=UTF-8"), RUtil.publicEncrypt(params));
        Observable observable = service.getPhoneLogin(body)
                .map(new HttpResultFunc<LoginBean>());
        setSubscribe(observable, Subscriber);
    }

    /**
     * Like every wrapper, this one maps through HttpResultFunc, so any code other than 200 becomes
     * onError.
     */
    public void getAdvertising(String params, Observer<AdvertisingBean> Subscriber) {
        RequestBody body = RequestBody.create(MediaType.parse("text/html;charset=UTF-8"), RUtil.publicEncrypt(params));
        Observable observable = service.getAdvertising(body)
                .map(new HttpResultFunc<AdvertisingBean>());
        setSubscribe(observable, Subscriber);
    }


    /**
     * In RxJava 1 the subscribeOn nearest the source decides where the upstream runs, so the
     * network call runs on an io thread even though the later newThread call also runs. observeOn
     * then moves onNext, onError and onCompleted to the Android main thread, which is why
     * presenters can touch views directly. Subscribing starts the request immediately.
     */
    public static <T> void setSubscribe(Observable<T> observable, Observer<T> Subscriber) {
        observable.subscribeOn(Schedulers.io())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Subscriber);
    }

    /**
     * Maps an RxCache Reply to the data it carries, with no code check.
     */
    private class HttpResultFuncCcche<T> implements Func1<Reply<T>, T> {
        @Override
        public T call(Reply<T> tReply) {
            return tReply.getData();
        }
    }

    /**
     * Unwraps the BaseHttpResult envelope that every request wrapper maps through; each wrapper
     * creates a new instance.
     */
    private class HttpResultFunc<T> implements Func1<BaseHttpResult<T>, T> {

        @Override
        public T call(BaseHttpResult<T> tHttpResult) {
            // Logs every envelope through LogUtil before the code check, including the failing
            // ones.
            LogUtil.d("httpData","测试解雇"+tHttpResult);
            // Only code 200 counts as success. For example, code 200 returns getAttr to the
            // Observer's onNext, while 500 throws ApiException, which map turns into onError, so
            // the presenters see onFailure.
            if (tHttpResult.getCode() != 200) {
                throw new ApiException(tHttpResult);
            }
            return tHttpResult.getAttr();
        }
    }

    //获取缓存路径
    public static File getcacheDirectory() {
        File file = new File(MyApplication.getInstance().getApplicationContext().getExternalCacheDir(), "MyCishuoCache");
        if (!file.exists()) {
            // mkdirs is called inside the log message, so creating the directory and logging its
            // true or false result happen together; removing this log call would also remove the
            // creation.
            Log.e("file", "文件不存在" + "  创建文件" + "    " + file.mkdirs());
        } else {
            Log.e("file", "文件存在");
        }
        return file;
    }

}
