package com.almefen.transform.exame.login;

import android.content.Intent;
import android.widget.FrameLayout;

import com.almefen.transform.exame.R;
import com.almefen.transform.exame.TestServer;
import com.almefen.transform.exame.base.MyApplication;
import com.almefen.transform.exame.bean.ActivateBean;
import com.almefen.transform.exame.help.SharedPreferenceHelper;
import com.almefen.transform.exame.ui.MainActivity;
import com.almefen.transform.exame.ui.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.Properties;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 12: with ads on (asrSwitch 1) the ad services answer "no ad" and the app's own fallback runs. */
@RunWith(RobolectricTestRunner.class)
public class AdsFallbackTest {
    private Properties settings;

    @Before
    public void setUp() throws Exception {
        Field f = BackendServer.class.getDeclaredField("settings");
        f.setAccessible(true);
        settings = (Properties) f.get(TestServer.start());
        settings.setProperty("asrSwitch", "1");
        ShadowLog.clear();
    }

    @After
    public void tearDown() {
        settings.setProperty("asrSwitch", "0");
        settings.setProperty("ad.place.1", "0");
        settings.setProperty("ad.place.2", "0");
    }

    private static boolean logged(String text) {
        return ShadowLog.getLogs().stream().anyMatch(l -> l.msg.contains(text));
    }

    @Test
    public void splashGoesOnToMainWhenNoAdComes() {
        SharedPreferenceHelper.saveDialog(RuntimeEnvironment.getApplication(), 1); // agreement accepted before
        String[][] platforms = {{"1", "splash load fail, errCode: 20001"}, {"2", "gdt splash: 5004"}};
        for (String[] p : platforms) {
            settings.setProperty("ad.place.1", p[0]);
            SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
            assertTrue(TestServer.waitFor(splash::isFinishing));
            assertTrue(p[1], logged(p[1]));
            Intent next = shadowOf(splash).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        }
    }

    @Test
    public void meTabBannerStaysEmptyWhenNoAdComes() {
        MyApplication.userBean = new ActivateBean();
        MyApplication.userBean.setAsrSwitch(1); // as api/activate answered
        String[][] platforms = {{"1", "banner load fail: errCode: 20001"}, {"2", "gdt banner: 5004"}};
        for (String[] p : platforms) {
            settings.setProperty("ad.place.2", p[0]);
            MainActivity main = Robolectric.setupActivity(MainActivity.class);
            main.selectTab(3);
            assertTrue(p[1], TestServer.waitFor(() -> logged(p[1])));
            FrameLayout banner = main.findViewById(p[0].equals("1") ? R.id.express_container : R.id.express_container2);
            assertEquals(0, banner.getChildCount());
        }
    }
}
