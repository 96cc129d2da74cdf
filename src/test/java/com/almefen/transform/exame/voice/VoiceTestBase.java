package com.almefen.transform.exame.voice;

import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.almefen.transform.exame.TestServer;
import com.almefen.transform.exame.base.MyApplication;
import com.almefen.transform.exame.bean.ActivateBean;
import com.almefen.transform.exame.bean.FileBean;
import com.almefen.transform.exame.constant.ParamUtil;
import com.almefen.transform.exame.help.SharedPreferenceHelper;
import com.almefen.transform.exame.netdata.httpdata.HttpData;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.function.BiConsumer;

import rx.Observer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Signs a fresh device in as the splash does; every audio file "plays" for 2 s. */
public abstract class VoiceTestBase {
    protected Application app;
    protected String userId;

    @Before
    public void signIn() {
        TestServer.start();
        app = RuntimeEnvironment.getApplication();
        MyApplication.IsVip = false;
        ShadowMediaPlayer.setMediaInfoProvider((DataSource ds) -> new ShadowMediaPlayer.MediaInfo(2000, 0));
        ActivateBean b = call(HttpData.getInstance()::getSplash, "deviceNumber", "voice-" + System.nanoTime(), "userId", "0");
        userId = b.getUserId() + "";
        SharedPreferenceHelper.saveUserID(app, userId);
    }

    /** One server call through the app's HttpData, waited for. */
    protected <T> T call(BiConsumer<String, Observer<T>> api, Object... kv) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        Object[] out = new Object[1];
        api.accept(ParamUtil.getParam(map), new Observer<T>() {
            public void onCompleted() {
            }

            public void onError(Throwable e) {
                out[0] = e;
            }

            public void onNext(T t) {
                out[0] = t;
            }
        });
        until(() -> out[0] != null);
        if (out[0] instanceof Throwable) throw new AssertionError((Throwable) out[0]);
        @SuppressWarnings("unchecked") T t = (T) out[0];
        return t;
    }

    protected FileBean.FileListBean detail(int fileId) {
        return call(HttpData.getInstance()::getFileDetails, "fileId", fileId, "userId", userId);
    }

    /** Runs the main looper, letting its clock move on, until the condition holds (at most 20 s). */
    protected static void until(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 20000;
        try {
            while (!condition.call()) {
                assertTrue("timed out", System.currentTimeMillis() < end);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(10);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Clicks and lets the debouncing click listener re-arm. */
    protected static void click(View v) {
        assertTrue(v.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    protected static String text(View v) {
        return ((TextView) v).getText().toString();
    }
}
