/*
 * Turns ads on both in the backend state and in the already loaded user, then checks that the
 * splash screen and the Me tab display an ad for each of two ad platforms. Ad detection walks the
 * view tree looking for a visible text view reading 广告, so it does not depend on which views each
 * platform builds.
 */
package com.almefen.transform.exame.login;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.almefen.transform.exame.AppTest;
import com.almefen.transform.exame.R;
import com.almefen.transform.exame.base.MyApplication;
import com.almefen.transform.exame.help.SharedPreferenceHelper;
import com.almefen.transform.exame.ui.MainActivity;
import com.almefen.transform.exame.ui.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import backend.TestState;

import static org.junit.Assert.assertFalse;

/** Job 12: with ads on (asrSwitch 1) the ad stand-ins give a placeholder ad that the app's own code shows. */
public class AdsFallbackTest extends AppTest {
    @Before
    public void adsOn() {
        TestState.set("asrSwitch", 1);
        MyApplication.userBean.setAsrSwitch(1); // as api/activate answers now
    }

    /**
     * Searches depth-first and returns true at the first match; any view that is neither a
     * TextView nor a ViewGroup yields false.
     */
    private static boolean showsAd(View v) {
        if (v instanceof TextView) return v.isShown() && "广告".equals(text(v));
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (showsAd(((ViewGroup) v).getChildAt(i))) return true;
        }
        return false;
    }

    @Test
    public void splashShowsAdThenGoesOnToMain() {
        SharedPreferenceHelper.saveDialog(app, 1); // agreement accepted before
        // Platforms 1 and 2 are run through the same steps.
        for (String platform : new String[]{"1", "2"}) {
            TestState.set("ad.place.1", platform);
            SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
            until(() -> showsAd(splash.findViewById(R.id.splash_container)));
            // The splash must stay open while the ad is shown instead of closing straight away.
            assertFalse(platform, splash.isFinishing());
            // Only after the ad does the splash start the main screen and finish.
            next(splash, MainActivity.class);
            until(splash::isFinishing);
        }
    }

    @Test
    public void meTabShowsBannerAd() {
        for (String platform : new String[]{"1", "2"}) {
            TestState.set("ad.place.2", platform);
            MainActivity main = openMain();
            main.selectTab(3);
            // The banner is looked for in express_container for platform 1 and in
            // express_container2 for platform 2.
            until(() -> showsAd(main.findViewById(platform.equals("1") ? R.id.express_container : R.id.express_container2)));
        }
    }
}
