/*
 * Exercises the settings screen: the update check and download, logging out, and the agreement and
 * privacy pages. The update test follows the download to the end, then checks the saved package on
 * disk and that no activity was started. The page test builds each help page from the intent the
 * settings screen started. It then compares the WebView's loaded URL and the asset's content
 * against that intent.
 */
package com.almefen.transform.exame.me;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.almefen.transform.exame.AppTest;
import com.almefen.transform.exame.R;
import com.almefen.transform.exame.constant.Constant;
import com.almefen.transform.exame.help.SharedPreferenceHelper;
import com.almefen.transform.exame.ui.login.LoginActivity;
import com.almefen.transform.exame.ui.me.HelpCenterActivity;
import com.almefen.transform.exame.ui.me.SettingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingsTest extends AppTest {

    private SettingActivity open() {
        return Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    @Test
    public void updateIsDownloadedButAnUnsignedPackageIsNotInstalled() throws Exception {
        SettingActivity a = open();
        // The version row shows 1.4.0.
        assertEquals("1.4.0", text(a.findViewById(R.id.check_tv)));
        click(a.findViewById(R.id.check_rl));
        until(() -> dialog() != null);
        Dialog d = dialog();
        // no_update must be visible in the dialog the check opens.
        assertEquals(View.VISIBLE, d.findViewById(R.id.no_update).getVisibility());
        TextView update = d.findViewById(R.id.update_tv);
        click(update);
        // The download reaches 100%, yet the update is reported as failed and the dialog closes.
        until(() -> "更新失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("100%", update.getText().toString());
        assertTrue(!d.isShowing());
        byte[] apk = Files.readAllBytes(new File(Constant.UPDATE_DIR, "voice.apk").toPath());
        // The saved package starts with PK, the ZIP signature, proving real bytes were written.
        assertEquals("PK", new String(apk, 0, 2, StandardCharsets.US_ASCII));
        // No activity is started, so nothing tried to install the package.
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void logOutClearsTheUserAndOpensLogin() {
        SettingActivity a = open();
        click(a.findViewById(R.id.login_out));
        // Logging out stores 0 as the user id.
        assertEquals("0", SharedPreferenceHelper.getUerID(a));
        next(a, LoginActivity.class);
        assertTrue(a.isFinishing());
    }

    @Test
    public void agreementAndPrivacyPagesShowTheirAssets() throws Exception {
        SettingActivity a = open();
        int[] rows = {R.id.private_user_agree_layout, R.id.private_agree_layout};
        String[] titles = {"用户协议", "隐私政策"};
        for (int i = 0; i < 2; i++) {
            click(a.findViewById(rows[i]));
            Intent intent = next(a, HelpCenterActivity.class);
            HelpCenterActivity page = Robolectric.buildActivity(HelpCenterActivity.class, intent).setup().get();
            assertEquals(titles[i], text(page.findViewById(R.id.title_tv_title)));
            String url = shadowOf((android.webkit.WebView) page.findViewById(R.id.help_web)).getLastLoadedUrl();
            assertEquals(intent.getStringExtra("url"), url);
            try (InputStream in = page.getAssets().open(url.substring("file:///android_asset/".length()))) {
                // Each page must contain a level-two heading that begins with its title.
                assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("<h2>" + titles[i]));
            }
        }
    }
}
