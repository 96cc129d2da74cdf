package com.almefen.transform.exame.tts;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.almefen.transform.exame.TestServer;
import com.almefen.transform.exame.base.MyApplication;
import com.almefen.transform.exame.bean.ActivateBean;
import com.almefen.transform.exame.constant.ParamUtil;
import com.almefen.transform.exame.help.SharedPreferenceHelper;
import com.almefen.transform.exame.netdata.httpdata.HttpData;

import org.junit.Before;

import butterknife.internal.DebouncingOnClickListener;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;

import rx.Observer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A fresh non-member device signed in as the splash does (api/activate, then t_id). */
public abstract class TtsTestBase {
    protected String userId;

    @Before
    public void signIn() throws Exception {
        // ButterKnife's click debounce is static: a test that ends before its re-enable runs leaves it off.
        Field debounce = DebouncingOnClickListener.class.getDeclaredField("enabled");
        debounce.setAccessible(true);
        debounce.setBoolean(null, true);
        TestServer.start();
        MyApplication.IsVip = false;
        Map<String, Object> map = new HashMap<>();
        map.put("deviceNumber", "tts-" + System.nanoTime());
        map.put("userId", "0");
        HttpData.getInstance().getSplash(ParamUtil.getParam(map), new Observer<ActivateBean>() {
            public void onCompleted() {
            }

            public void onError(Throwable e) {
                throw new AssertionError(e);
            }

            public void onNext(ActivateBean b) {
                userId = b.getUserId() + "";
            }
        });
        assertTrue(TestServer.waitFor(() -> userId != null));
        SharedPreferenceHelper.saveUserID(RuntimeEnvironment.getApplication(), userId);
    }

    @SuppressWarnings("unchecked")
    protected <T> T call(BiConsumer<String, Observer<T>> request, Map<String, Object> map) {
        Object[] out = new Object[1];
        map.put("userId", userId);
        request.accept(ParamUtil.getParam(map), new Observer<T>() {
            public void onCompleted() {
            }

            public void onError(Throwable e) {
                throw new AssertionError(e);
            }

            public void onNext(T t) {
                out[0] = t;
            }
        });
        assertTrue(TestServer.waitFor(() -> out[0] != null));
        return (T) out[0];
    }

    /** Clicks through ButterKnife's debounce (it re-enables clicks on the next main-loop turn). */
    protected static void click(Activity a, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(id).performClick();
    }

    protected static Intent nextStarted(Activity a) {
        Intent[] next = new Intent[1];
        TestServer.waitFor(() -> (next[0] = shadowOf(a).getNextStartedActivity()) != null);
        return next[0];
    }
}
