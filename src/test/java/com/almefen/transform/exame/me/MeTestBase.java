package com.almefen.transform.exame.me;

import android.app.Application;

import com.almefen.transform.exame.TestServer;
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

import rx.Observer;

import static org.junit.Assert.assertTrue;

/** Signs a fresh device in as the splash does (api/activate, then t_id). */
public abstract class MeTestBase {
    protected Application app;

    @Before
    public void signIn() throws Exception {
        // ButterKnife's click debounce is a static flag re-armed by a main-looper post that a test
        // ending before its looper runs drops, leaving every later click ignored.
        Field armed = DebouncingOnClickListener.class.getDeclaredField("enabled");
        armed.setAccessible(true);
        armed.setBoolean(null, true);
        TestServer.start();
        app = RuntimeEnvironment.getApplication();
        Map<String, Object> map = new HashMap<>();
        map.put("deviceNumber", "me-" + System.nanoTime());
        map.put("userId", "0");
        String[] id = new String[1];
        HttpData.getInstance().getSplash(ParamUtil.getParam(map), new Observer<ActivateBean>() {
            public void onCompleted() {
            }

            public void onError(Throwable e) {
                throw new AssertionError(e);
            }

            public void onNext(ActivateBean b) {
                id[0] = b.getUserId() + "";
            }
        });
        assertTrue(TestServer.waitFor(() -> id[0] != null));
        SharedPreferenceHelper.saveUserID(app, id[0]);
    }
}
