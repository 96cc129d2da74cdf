package com.almefen.transform.exame.tabs;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.almefen.transform.exame.R;
import com.almefen.transform.exame.TestServer;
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
import com.almefen.transform.exame.ui.tool.TailorVoiceActivity;
import com.almefen.transform.exame.ui.tool.VideoListActivity;
import com.almefen.transform.exame.ui.voice.FileDetailsActivity;
import com.almefen.transform.exame.ui.voice.VoiceChangeTextActivity;
import com.youth.banner.Banner;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TabsTest extends TabsTestBase {

    private static String started(MainActivity a) {
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void mainWindowSwitchesBetweenFourTabsAndFollowsExitEvents() {
        MainActivity a = openMain();
        HomeFragment home = tab(a, HomeFragment.class);
        assertTrue(home.isVisible());
        assertSame(home, HomeFragment.inst);
        int[] tabs = {R.id.main_tab_file, R.id.main_tab_tool, R.id.main_tab_me};
        Class<?>[] types = {FileFragment.class, InstrumentFragment.class, MeFragment.class};
        int[] own = {R.id.file_rv, R.id.linearLayout4, R.id.me_picture};
        for (int i = 0; i < 3; i++) {
            click(a.findViewById(tabs[i]));
            @SuppressWarnings("unchecked") Fragment f = tab(a, (Class<Fragment>) types[i]);
            assertTrue(f.isVisible());
            assertNotNull(f.getView().findViewById(own[i]));
            assertTrue(home.isAdded() && home.isHidden());
        }
        EventBus.getDefault().post(new ExitEvent(false));
        assertTrue(tab(a, FileFragment.class).isVisible());
        EventBus.getDefault().post(new ExitEvent(true));
        assertTrue(home.isVisible());
        assertTrue(tab(a, MeFragment.class).isHidden());
    }

    @Test
    public void homeListsExistingFilesAndDropsRecordsWhoseFileIsGone() throws Exception {
        addFile("gone.wav", 2, 5, false);
        addFile("会议.mp3", 3, 90, true);
        MainActivity a = openMain();
        View v = tab(a, HomeFragment.class).getView();
        RecyclerView rv = v.findViewById(R.id.fragment_home_rv);
        assertTrue(TestServer.waitFor(() -> rv.getAdapter().getItemCount() == 1));
        View item = row(rv, 0);
        assertEquals("会议.mp3", ((TextView) item.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("录音", ((TextView) item.findViewById(R.id.item_file_state)).getText().toString());
        assertTrue(((TextView) item.findViewById(R.id.tv_source)).getText().toString().endsWith("2.00KB\r01:30"));
        assertTrue(TestServer.waitFor(() -> library().size() == 1));
        int id = library().get(0).getFileId();
        assertEquals(2, ((Banner) v.findViewById(R.id.banner)).getRealCount());
        assertFalse(MyApplication.IsVip);

        item.performClick();
        Intent details = shadowOf(a).getNextStartedActivity();
        assertEquals(FileDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(id, details.getIntExtra("fileId", 0));
        slowClick(v.findViewById(R.id.home_asr));
        assertEquals(VoiceChangeTextActivity.class.getName(), started(a));
    }

    @Test
    public void toolsTabShowsItsBannerAndOpensToolsOnlyWhenSignedIn() {
        MainActivity a = openMain();
        click(a.findViewById(R.id.main_tab_tool));
        View v = tab(a, InstrumentFragment.class).getView();
        assertEquals("小工具", ((TextView) v.findViewById(R.id.title_tv_title)).getText().toString());
        assertTrue(TestServer.waitFor(() -> ((Banner) v.findViewById(R.id.banner)).getRealCount() == 1));
        click(v.findViewById(R.id.linearLayout4));
        assertEquals(VideoListActivity.class.getName(), started(a));
        click(v.findViewById(R.id.audio_clips_layout));
        assertEquals(TailorVoiceActivity.class.getName(), started(a));
        SharedPreferenceHelper.saveUserID(a, "0");
        click(v.findViewById(R.id.linearLayout2));
        assertEquals(LoginActivity.class.getName(), started(a));
    }

    @Test
    public void meTabShowsTheProfileAndInvitesThroughTheSharePanel() throws Exception {
        MyApplication.userBean.setAsrSwitch(1);
        MainActivity a = openMain();
        click(a.findViewById(R.id.main_tab_me));
        View v = tab(a, MeFragment.class).getView();
        TextView name = v.findViewById(R.id.my_name);
        assertTrue(TestServer.waitFor(() -> ("用户" + userId).equals(name.getText().toString())));
        assertEquals("ID：" + userId, ((TextView) v.findViewById(R.id.my_id)).getText().toString());
        assertEquals(View.VISIBLE, v.findViewById(R.id.no_vip).getVisibility());
        assertEquals(View.GONE, v.findViewById(R.id.vip_time).getVisibility());
        assertEquals("开通/续费VIP", ((TextView) v.findViewById(R.id.open_vip)).getText().toString());
        slowClick(v.findViewById(R.id.my_invite_friends_layout));
        Intent invite = shadowOf(a).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), invite.getComponent().getClassName());
        assertTrue(invite.getStringExtra("url").endsWith("share/U" + userId));
        assertEquals("语音转文字，一键搞定", invite.getStringExtra("title"));
    }

    @Test
    public void meTabWhenSignedOutHidesInviteAndSendsRowsToLogin() throws Exception {
        SharedPreferenceHelper.saveUserID(app, "0");
        MainActivity a = openMain();
        click(a.findViewById(R.id.main_tab_me));
        View v = tab(a, MeFragment.class).getView();
        assertEquals("未登录", ((TextView) v.findViewById(R.id.open_vip)).getText().toString());
        assertEquals(View.GONE, v.findViewById(R.id.my_invite_friends_layout).getVisibility());
        slowClick(v.findViewById(R.id.my_setting_layout));
        assertEquals(LoginActivity.class.getName(), started(a));
    }
}
