/*
 * Drives the tools screen. initView hides the back button, sets a fixed title, creates a
 * ToolPresent with this fragment as its view, and at once requests tool data with the stored user
 * id. The presenter answers through newDatas, which fills a banner whose clicks do nothing. Seven
 * tiles open tool screens through OnClick, each routed to LoginActivity while the stored user id
 * is "0". In the shown code, data is requested only from initView, and load failures change
 * nothing.
 */
package com.almefen.transform.exame.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.almefen.transform.exame.R;
import com.almefen.transform.exame.adapter.ImageAdapter;
import com.almefen.transform.exame.base.BaseFragment;
import com.almefen.transform.exame.base.BaseView;
import com.almefen.transform.exame.bean.BannerListBean;
import com.almefen.transform.exame.bean.ToolBean;
import com.almefen.transform.exame.constant.ParamUtil;
import com.almefen.transform.exame.help.SharedPreferenceHelper;
import com.almefen.transform.exame.mvp.tool.present.ToolPresent;
import com.almefen.transform.exame.ui.login.LoginActivity;
import com.almefen.transform.exame.ui.tool.AudioMergingActivity;
import com.almefen.transform.exame.ui.tool.InterpretActivity;
import com.almefen.transform.exame.ui.tool.RecorderActivity;
import com.almefen.transform.exame.ui.tool.TailorVoiceActivity;
import com.almefen.transform.exame.ui.tool.TextToSpeechActivity;
import com.almefen.transform.exame.ui.tool.TransformAudioActivity;
import com.almefen.transform.exame.ui.tool.VideoListActivity;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InstrumentFragment extends BaseFragment implements BaseView<ToolBean> {

    @BindView(R.id.title_tv_title)
    TextView title_tv_title;

    @BindView(R.id.title_layout_back)
    RelativeLayout relativeLayout;

    @BindView(R.id.banner)
    Banner banner;

    /**
     * Built in initView just before getTool runs. getTool depends on it, so that order must be
     * kept.
     */
    ToolPresent toolPresent;

    /**
     * Cleared and refilled in place, so the ImageAdapter created in newDatas reads this same list.
     */
    List<BannerListBean> mImages=new ArrayList<>();

    /**
     * The presenter must be created before getTool, which sends the first and only request for
     * tool data.
     */
    @Override
    protected void initView() {
        relativeLayout.setVisibility(View.GONE);
        title_tv_title.setText("小工具");
        toolPresent=new ToolPresent(this);
        getTool();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_instrument;
    }

    /**
     * Each branch starts LoginActivity and returns when the stored user id is "0"; otherwise it
     * opens the matching tool screen. There is no fast-click check here, unlike the home screen's
     * handler.
     */
    @OnClick(value = {R.id.home_asr_layout, R.id.audio_clips_layout, R.id.audio_merging_layout,
            R.id.home_sound_recorder_layout, R.id.linearLayout2, R.id.linearLayout3, R.id.linearLayout4})
    void OnClick(View view) {
        // One Intent serves every branch; only its target class changes.
        Intent intent=new Intent();
        switch (view.getId()) {
            case R.id.home_asr_layout:
                //点击同声传译
                if (SharedPreferenceHelper.getUerID(getActivity()).equals("0")) {
                    intent.setClass(getActivity(), LoginActivity.class);
                    startActivity(intent);
                    return;
                }
                intent.setClass(getActivity(), InterpretActivity.class);
                startActivity(intent);
                break;
            case R.id.audio_merging_layout:
                //点击音频合成
                if (SharedPreferenceHelper.getUerID(getActivity()).equals("0")) {
                    intent.setClass(getActivity(), LoginActivity.class);
                    startActivity(intent);
                    return;
                }
                intent.setClass(getActivity(), AudioMergingActivity.class);
                startActivity(intent);
                break;
            case R.id.audio_clips_layout:
                //裁剪音频
                if (SharedPreferenceHelper.getUerID(getActivity()).equals("0")) {
                    intent.setClass(getActivity(), LoginActivity.class);
                    startActivity(intent);
                    return;
                }
                intent.setClass(getActivity(), TailorVoiceActivity.class);
                startActivity(intent);
                break;
            case R.id.home_sound_recorder_layout:
                //点击录音
                if (SharedPreferenceHelper.getUerID(getActivity()).equals("0")) {
                    intent.setClass(getActivity(), LoginActivity.class);
                    startActivity(intent);
                    return;
                }
                intent.setClass(getActivity(), RecorderActivity.class);
                startActivity(intent);
                break;
            case R.id.linearLayout2:
                //转换音频
                if (SharedPreferenceHelper.getUerID(getActivity()).equals("0")) {
                    intent.setClass(getActivity(), LoginActivity.class);
                    startActivity(intent);
                    return;
                }
                intent.setClass(getActivity(), TransformAudioActivity.class);
                startActivity(intent);
                break;
            case R.id.linearLayout3:
                //文字转语音
                if (SharedPreferenceHelper.getUerID(getActivity()).equals("0")) {
                    intent.setClass(getActivity(), LoginActivity.class);
                    startActivity(intent);
                    return;
                }
                intent.setClass(getActivity(), TextToSpeechActivity.class);
                startActivity(intent);
                break;
            case R.id.linearLayout4:
                //视频
                if (SharedPreferenceHelper.getUerID(getActivity()).equals("0")) {
                    intent.setClass(getActivity(), LoginActivity.class);
                    startActivity(intent);
                    return;
                }
                intent.setClass(getActivity(), VideoListActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * The request map holds the platform tag and the stored user id. ParamUtil builds the
     * parameters, and the reply arrives in newDatas.
     */
    private void getTool() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("phoneType", "Android");
        map.put("userId", SharedPreferenceHelper.getUerID(getActivity()));
        toolPresent.getTool(ParamUtil.getParam(map));
    }

    /**
     * An empty banner list leaves the current banner untouched. Otherwise the items, the indicator
     * and a listener that ignores clicks are set again on each response.
     */
    @Override
    public void newDatas(ToolBean data) {
        if (data.getBannerList().size()>0) {
            mImages.clear();
            mImages.addAll(data.getBannerList());
            // addBannerLifecycleObserver ties banner start and stop to this fragment, which has no
            // onStart or onStop of its own.
            banner.addBannerLifecycleObserver(this)//添加生命周期观察者
                    .setAdapter(new ImageAdapter(mImages, getActivity()))
                    .setIndicator(new CircleIndicator(getActivity()))
                    .setOnBannerListener(new OnBannerListener() {
                        @Override
                        public void OnBannerClick(Object o, int i) {
                        }
                    });
        }
    }


    /**
     * The progress hooks are empty, so no loading state is shown while the request runs.
     */
    @Override
    public void hideProgress() {

    }

    @Override
    public void showProgress() {

    }

    /**
     * Failures are dropped, with no message and no retry; the banner keeps whatever content it had
     * before.
     */
    @Override
    public void showLoadFailMsg(Throwable e) {

    }
}
