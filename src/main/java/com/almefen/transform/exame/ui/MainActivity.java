/*
 * Hosts four tab fragments in one container, each found by its tag, and switches between them in a
 * single transaction: the chosen fragment is added on first use or shown, every other existing one
 * is hidden, and the four labels are recoloured. While alive the activity is registered on the
 * EventBus for exit events that pick a tab.
 */
package com.almefen.transform.exame.ui;

import android.graphics.Color;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.almefen.transform.exame.R;
import com.almefen.transform.exame.base.BaseActivity;
import com.almefen.transform.exame.event.ExitEvent;
import com.almefen.transform.exame.fragment.FileFragment;
import com.almefen.transform.exame.fragment.HomeFragment;
import com.almefen.transform.exame.fragment.InstrumentFragment;
import com.almefen.transform.exame.fragment.MeFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Main window: four tabs (首页, 文件库, 小工具, 我的). Home is created first and stays attached,
 * the others are created the first time they are chosen; switching only hides and shows.
 */
public class MainActivity extends BaseActivity {
    /**
     * Index i in TAGS, in the id array of initData and in newTab must name the same tab.
     */
    private static final String[] TAGS = {"home", "file", "tool", "me"};
    private final TextView[] tabs = new TextView[4];
    /**
     * Starts at -1 so the first selectTab(0) is not skipped by the equality check.
     */
    private int current = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initData() {
        EventBus.getDefault().register(this);
        int[] ids = {R.id.main_tab_home, R.id.main_tab_file, R.id.main_tab_tool, R.id.main_tab_me};
        for (int i = 0; i < 4; i++) {
            // A final copy of i for the click lambda.
            final int index = i;
            tabs[i] = findViewById(ids[i]);
            tabs[i].setOnClickListener(v -> selectTab(index));
        }
        selectTab(0);
    }

    public void selectTab(int index) {
        // Tapping the tab already shown does nothing.
        if (index == current) return;
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        for (int i = 0; i < 4; i++) {
            // Lookup by tag also finds fragments the manager already holds, so they are shown
            // rather than added twice.
            Fragment f = fm.findFragmentByTag(TAGS[i]);
            if (i == index) {
                if (f == null) {
                    ft.add(R.id.main_content, newTab(i), TAGS[i]);
                } else {
                    ft.show(f);
                }
            } else if (f != null) {
                ft.hide(f);
            }
            // Blue for the chosen tab, grey for the other three.
            tabs[i].setTextColor(Color.parseColor(i == index ? "#009CFE" : "#989898"));
        }
        // commitNow runs at once, so the next lookup by tag already sees the added fragment; the
        // state-loss variant lets a switch happen after the state is saved.
        ft.commitNowAllowingStateLoss();
        // Updated only after the commit, so the guard compares against the tab actually shown.
        current = index;
    }

    private Fragment newTab(int index) {
        switch (index) {
            case 1:
                return new FileFragment();
            case 2:
                return new InstrumentFragment();
            case 3:
                return new MeFragment();
            // Index 0 lands here, creating the home fragment.
            default:
                return new HomeFragment();
        }
    }

    /**
     * Log out (true) brings back the home tab; a tool that saved a file (false) shows the file
     * library, where the new file is listed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onExitEvent(ExitEvent event) {
        // Delivered on the main thread, where the fragment transaction must run.
        selectTab(event.isLand() ? 0 : 1);
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy, pairing the register in initData so the bus no
        // longer holds this activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
