package com.almefen.transform.exame.login;

import android.widget.FrameLayout;

import com.almefen.transform.exame.AppTest;
import com.almefen.transform.exame.R;
import com.almefen.transform.exame.base.MyApplication;
import com.almefen.transform.exame.help.SharedPreferenceHelper;
import com.almefen.transform.exame.ui.MainActivity;
import com.almefen.transform.exame.ui.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import backend.TestState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 12: with ads on (asrSwitch 1) the ad services answer "no ad" and the app's own fallback runs. */
public class AdsFallbackTest extends AppTest {
    @Before
    public void adsOn() {
        TestState.set("asrSwitch", 1);
        MyApplication.userBean.setAsrSwitch(1); // as api/activate answers now
    }

    private static boolean logged(String text) {
        return ShadowLog.getLogs().stream().anyMatch(l -> l.msg.contains(text));
    }

    @Test
    public void splashGoesOnToMainWhenNoAdComes() {
        SharedPreferenceHelper.saveDialog(app, 1); // agreement accepted before
        String[][] platforms = {{"1", "splash load fail, errCode: 20001"}, {"2", "gdt splash: 5004"}};
        for (String[] p : platforms) {
            TestState.set("ad.place.1", p[0]);
            SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
            until(splash::isFinishing);
            assertTrue(p[1], logged(p[1]));
            next(splash, MainActivity.class);
        }
    }

    @Test
    public void meTabBannerStaysEmptyWhenNoAdComes() {
        String[][] platforms = {{"1", "banner load fail: errCode: 20001"}, {"2", "gdt banner: 5004"}};
        for (String[] p : platforms) {
            TestState.set("ad.place.2", p[0]);
            MainActivity main = openMain();
            main.selectTab(3);
            until(() -> logged(p[1]));
            FrameLayout banner = main.findViewById(p[0].equals("1") ? R.id.express_container : R.id.express_container2);
            assertEquals(0, banner.getChildCount());
        }
    }
}
