/*
 * Checks the four tabs of the main window and what each one opens, on Robolectric with AppTest's
 * seeded state. The first test switches tabs and posts ExitEvent through EventBus. The second
 * stops the main window under SaveSpeechActivity and checks which tab shows on return. The home,
 * tools and me tests click rows and read the intent each click starts through next; the me tests
 * also cover a banner reload across the window's end and the signed-out layout. slowClick exists
 * because some rows drop clicks that come too fast.
 */
package com.almefen.transform.exame.tabs;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.almefen.transform.exame.AppTest;
import com.almefen.transform.exame.R;
import com.almefen.transform.exame.base.MyApplication;
import com.almefen.transform.exame.event.ExitEvent;
import com.almefen.transform.exame.fragment.FileFragment;
import com.almefen.transform.exame.fragment.HomeFragment;
import com.almefen.transform.exame.fragment.InstrumentFragment;
import com.almefen.transform.exame.fragment.MeFragment;
import com.almefen.transform.exame.help.SharedPreferenceHelper;
import com.almefen.transform.exame.ui.MainActivity;
import com.almefen.transform.exame.ui.ShareActivity;
import com.almefen.transform.exame.ui.login.LoginActivity;
import com.almefen.transform.exame.ui.tool.SaveSpeechActivity;
import com.almefen.transform.exame.ui.tool.TailorVoiceActivity;
import com.almefen.transform.exame.ui.tool.VideoListActivity;
import com.almefen.transform.exame.ui.voice.FileDetailsActivity;
import com.almefen.transform.exame.ui.voice.VoiceChangeTextActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.youth.banner.Banner;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

import backend.TestState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TabsTest extends AppTest {

    /** Clicks a view guarded by Utils.isFastClick (clicks less than half a second apart are dropped). */
    private static void slowClick(View v) throws InterruptedException {
        // 550 ms clears the half-second guard with a small margin, at the cost of real wall-clock
        // time on every call.
        Thread.sleep(550);
        click(v);
    }

    @Test
    public void mainWindowSwitchesBetweenFourTabsAndFollowsExitEvents() {
        MainActivity a = openMain();
        HomeFragment home = tab(a, HomeFragment.class);
        assertTrue(home.isVisible());
        // The fragment publishes itself through the static HomeFragment.inst, which must be the
        // same instance the window shows.
        assertSame(home, HomeFragment.inst);
        int[] tabs = {R.id.main_tab_file, R.id.main_tab_tool, R.id.main_tab_me};
        Class<?>[] types = {FileFragment.class, InstrumentFragment.class, MeFragment.class};
        // Each id exists only in its own tab's layout, proving that the right layout was inflated.
        int[] own = {R.id.file_rv, R.id.linearLayout4, R.id.me_picture};
        for (int i = 0; i < 3; i++) {
            click(a.findViewById(tabs[i]));
            @SuppressWarnings("unchecked") Fragment f = tab(a, (Class<Fragment>) types[i]);
            assertTrue(f.isVisible());
            assertNotNull(f.getView().findViewById(own[i]));
            // Home stays attached but hidden, so tabs are switched by show and hide rather than by
            // replacement.
            assertTrue(home.isAdded() && home.isHidden());
        }
        // After the loop the me tab is showing; ExitEvent(false) must switch to the file tab and
        // ExitEvent(true) back to home.
        EventBus.getDefault().post(new ExitEvent(false));
        assertTrue(tab(a, FileFragment.class).isVisible());
        EventBus.getDefault().post(new ExitEvent(true));
        assertTrue(home.isVisible());
        assertTrue(tab(a, MeFragment.class).isHidden());
    }

    @Test
    public void mainWindowStoppedUnderASavingToolShowsTheFileLibraryOnReturn() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // The instance state is saved before stopping, as on a device, so the save below happens
        // while the main window can no longer commit fragment changes.
        main.pause().saveInstanceState(new Bundle()).stop();
        Intent preview = new Intent(app, SaveSpeechActivity.class)
                .putExtra("fileName", put("tts/a.wav").getPath()).putExtra("text", "你好");
        SaveSpeechActivity s = Robolectric.buildActivity(SaveSpeechActivity.class, preview).setup().get();
        click(s.findViewById(R.id.save_file_tv));
        until(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        // The file tab must be the one showing, with home hidden, only after restart and resume.
        main.restart().start().resume();
        assertTrue(tab(main.get(), FileFragment.class).isVisible());
        assertTrue(tab(main.get(), HomeFragment.class).isHidden());
    }

    @Test
    public void homeListsExistingFilesAndDropsRecordsWhoseFileIsGone() throws Exception {
        // gone.wav is recorded but never written, so the home list must skip it and the library
        // must lose its record.
        addFile(new File(app.getFilesDir(), "gone.wav"), 2, 5);
        addFile(put("会议.mp3"), 3, 90);
        MainActivity a = openMain();
        View v = tab(a, HomeFragment.class).getView();
        RecyclerView rv = v.findViewById(R.id.fragment_home_rv);
        until(() -> rv.getAdapter().getItemCount() == 1);
        View item = row(rv, 0);
        assertEquals("会议.mp3", text(item.findViewById(R.id.tv_title)));
        assertEquals("录音", text(item.findViewById(R.id.item_file_state)));
        // The seeded duration of 90 is shown as 01:30 (minutes then seconds), after the size and a
        // carriage return.
        assertTrue(text(item.findViewById(R.id.tv_source)).endsWith("2.00KB\r01:30"));
        until(() -> library().size() == 1);
        int id = library().get(0).getFileId();
        // The home banner must hold two pages for this seeded non-member user.
        assertEquals(2, ((Banner) v.findViewById(R.id.banner)).getRealCount());
        assertFalse(MyApplication.IsVip);

        click(item);
        // The details screen receives the library record's id under "fileId", which ties the
        // clicked row to that record.
        assertEquals(id, next(a, FileDetailsActivity.class).getIntExtra("fileId", 0));
        slowClick(v.findViewById(R.id.home_asr));
        next(a, VoiceChangeTextActivity.class);
    }

    @Test
    public void toolsTabShowsItsBannerAndOpensToolsOnlyWhenSignedIn() {
        MainActivity a = openMain();
        click(a.findViewById(R.id.main_tab_tool));
        View v = tab(a, InstrumentFragment.class).getView();
        assertEquals("小工具", text(v.findViewById(R.id.title_tv_title)));
        until(() -> ((Banner) v.findViewById(R.id.banner)).getRealCount() == 1);
        click(v.findViewById(R.id.linearLayout4));
        next(a, VideoListActivity.class);
        click(v.findViewById(R.id.audio_clips_layout));
        next(a, TailorVoiceActivity.class);
        // Saving a user id of "0" makes the tools rows act signed out, so this row must open the
        // login screen.
        SharedPreferenceHelper.saveUserID(a, "0");
        click(v.findViewById(R.id.linearLayout2));
        next(a, LoginActivity.class);
    }

    @Test
    public void meTabShowsTheProfileAndInvitesThroughTheSharePanel() throws Exception {
        // The ASR switch is set before the window opens, so the me tab is built with it on.
        MyApplication.userBean.setAsrSwitch(1);
        MainActivity a = openMain();
        click(a.findViewById(R.id.main_tab_me));
        View v = tab(a, MeFragment.class).getView();
        // The profile loads asynchronously, and the displayed name must be built from the user id.
        until(() -> ("用户" + userId).equals(text(v.findViewById(R.id.my_name))));
        assertEquals("ID：" + userId, text(v.findViewById(R.id.my_id)));
        assertEquals(View.VISIBLE, v.findViewById(R.id.no_vip).getVisibility());
        assertEquals(View.GONE, v.findViewById(R.id.vip_time).getVisibility());
        assertEquals("开通/续费VIP", text(v.findViewById(R.id.open_vip)));
        slowClick(v.findViewById(R.id.my_invite_friends_layout));
        Intent invite = next(a, ShareActivity.class);
        // The invite link must end in the user id, so the shared page belongs to this user.
        assertTrue(invite.getStringExtra("url").endsWith("share/U" + userId));
        assertEquals("语音转文字，一键搞定", invite.getStringExtra("title"));
    }

    @Test
    public void meTabBannerReloadReplacesTheOldBannerAndEndsWithTheWindow() {
        MyApplication.userBean.setAsrSwitch(1);
        // Seeded before the window is built, so these values apply from the first banner load.
        TestState.set("ad.place.2", 2);
        TestState.set("advertTime", 1);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().selectTab(3);
        ViewGroup box = main.get().findViewById(R.id.express_container2);
        // The first ad must arrive as one wrapper holding one child.
        until(() -> box.getChildCount() == 1 && ((ViewGroup) box.getChildAt(0)).getChildCount() == 1);
        ViewGroup first = (ViewGroup) box.getChildAt(0);
        // A reload must put a fresh wrapper in the container and empty the old one, not stack a
        // second wrapper.
        until(() -> box.getChildAt(0) != first && ((ViewGroup) box.getChildAt(0)).getChildCount() == 1);
        assertEquals(0, first.getChildCount());
        main.pause().stop().destroy();
        // Running the looper 200 seconds after destroy gives any scheduled reload time to fire;
        // the container must still hold just one wrapper.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(200));
        library();
        library();
        assertEquals(1, box.getChildCount());
    }

    @Test
    public void meTabWhenSignedOutHidesInviteAndSendsRowsToLogin() throws Exception {
        // A user id of "0" makes this window open signed out.
        SharedPreferenceHelper.saveUserID(app, "0");
        MainActivity a = openMain();
        click(a.findViewById(R.id.main_tab_me));
        View v = tab(a, MeFragment.class).getView();
        assertEquals("未登录", text(v.findViewById(R.id.open_vip)));
        assertEquals(View.GONE, v.findViewById(R.id.my_invite_friends_layout).getVisibility());
        SmartRefreshLayout refresh = v.findViewById(R.id.my_smart);
        refresh.autoRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // The refresh must return to idle within three seconds, even with no user to load.
        assertEquals(RefreshState.None, refresh.getState());
        slowClick(v.findViewById(R.id.my_setting_layout));
        next(a, LoginActivity.class);
    }
}
