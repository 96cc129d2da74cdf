/*
 * Follows a first start through the splash screen. The start-up request fails and the retry view
 * appears; once the backend answers again, retrying leads to the agreement dialog. The dialog's
 * two links are checked to open the help page with the matching bundled asset. Accepting the
 * agreement leads to the main screen and stores the acceptance.
 */
package com.almefen.transform.exame.login;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.almefen.transform.exame.AppTest;
import com.almefen.transform.exame.R;
import com.almefen.transform.exame.help.SharedPreferenceHelper;
import com.almefen.transform.exame.ui.MainActivity;
import com.almefen.transform.exame.ui.SplashActivity;
import com.almefen.transform.exame.ui.me.HelpCenterActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import backend.TestState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 1: the first start through the splash; ads are on and placement 1 answers platform 0 (no ad). */
public class StartTest extends AppTest {
    @Test
    public void failedStartIsRetriedThenTheAgreementLeadsToMain() throws Exception {
        TestState.set("asrSwitch", 1);
        TestState.refuseApi(true);
        SplashActivity s = Robolectric.setupActivity(SplashActivity.class);
        // tautology is the view the splash makes visible after a failed start.
        View retry = s.findViewById(R.id.tautology);
        until(() -> retry.getVisibility() == View.VISIBLE);
        assertEquals("网络连接失败，请重试", ShadowToast.getTextOfLatestToast());
        // The backend must answer again before the retry, or the retry would fail the same way.
        TestState.refuseApi(false);
        click(retry);

        until(() -> dialog() != null && dialog().isShowing());
        TextView links = dialog().findViewById(R.id.content_tv);
        // The first two clickable spans, in text order, are taken as the agreement link and the
        // privacy link.
        ClickableSpan[] spans = ((Spanned) links.getText()).getSpans(0, links.length(), ClickableSpan.class);
        String[] pages = {"user_agreement2.html", "xiaoBinPrivacy.html"};
        for (int i = 0; i < 2; i++) {
            spans[i].onClick(links);
            assertEquals("file:///android_asset/" + pages[i], next(s, HelpCenterActivity.class).getStringExtra("url"));
            // Opening and closing the asset throws if the page is not bundled, so each link's
            // target must exist.
            app.getAssets().open(pages[i]).close();
        }
        click(dialog().findViewById(R.id.ok));
        next(s, MainActivity.class);
        assertTrue(s.isFinishing());
        // 1 is the stored value for an accepted agreement; the ads test saves the same value to
        // skip the dialog.
        assertEquals(1, SharedPreferenceHelper.getDialog());
    }
}
