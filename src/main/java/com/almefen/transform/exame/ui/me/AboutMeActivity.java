/*
 * Fills the about screen with a fixed title, the build's version name, and an app name chosen by
 * distribution channel. The back button closes it.
 */
package com.almefen.transform.exame.ui.me;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.almefen.transform.exame.BuildConfig;
import com.almefen.transform.exame.R;
import com.almefen.transform.exame.base.BaseActivity;
import com.almefen.transform.exame.constant.ChatApi;

/**
 * Describe:关于我们
 */ 

public class AboutMeActivity extends BaseActivity {


    @BindView(R.id.title_tv_title)
    TextView title_tv_title;


    @BindView(R.id.app_version)
    TextView mCheckTv;


    @BindView(R.id.app_name)
    TextView mAppName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_me;
    }

    @Override
    protected void initView() {
        title_tv_title.setText("关于我们");
        // The version view is set only when the version name is non-empty; otherwise the layout's
        // default text stays.
        if(!TextUtils.isEmpty(BuildConfig.VERSION_NAME)) {
            mCheckTv.setText(BuildConfig.VERSION_NAME);
        }

        // Channels "1002" and "1010" each get a fixed display name. Every other channel uses the
        // app_name string resource.
        if (ChatApi.channelid.equals("1002")) {
            mAppName.setText("语音转文字导出助手");
        } else if(ChatApi.channelid.equals("1010")){
            mAppName.setText("迅捷语音转文字助手");
        } else{
            mAppName.setText(R.string.app_name);
        }

    }

    @OnClick({R.id.title_layout_back})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.title_layout_back:
                finish();
                break;
        }
    }
}
