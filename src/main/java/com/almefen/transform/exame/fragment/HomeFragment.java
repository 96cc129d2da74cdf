/*
 * Drives the home screen. It asks HomePresent for index data using the stored user id, and the
 * presenter answers through newDatas or showLoadFailMsg. newDatas fills the banner, overwrites
 * shared Constant keys and the MyApplication vip and service fields, then keeps only user files
 * whose local path still exists and sends the ids of the rest back through getDelete. initData,
 * pull-to-refresh and every onResume each repeat the request, so the list is rebuilt from scratch
 * on each response. Tool tiles and banner items open other screens, routing to LoginActivity
 * whenever the stored user id is "0".
 */
package com.almefen.transform.exame.fragment;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.aip.asrwakeup3.core.util.FileUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.almefen.transform.exame.R;
import com.almefen.transform.exame.adapter.HomeFileAdapter;
import com.almefen.transform.exame.adapter.ImageAdapter;
import com.almefen.transform.exame.base.BaseFragment;
import com.almefen.transform.exame.base.MyApplication;
import com.almefen.transform.exame.bean.BannerListBean;
import com.almefen.transform.exame.bean.BaseBean;
import com.almefen.transform.exame.bean.HomeBean;
import com.almefen.transform.exame.constant.ChatApi;
import com.almefen.transform.exame.constant.Constant;
import com.almefen.transform.exame.constant.ParamUtil;
import com.almefen.transform.exame.help.SharedPreferenceHelper;
import com.almefen.transform.exame.mvp.home.present.HomePresent;
import com.almefen.transform.exame.mvp.home.view.HomView;
import com.almefen.transform.exame.ui.login.LoginActivity;
import com.almefen.transform.exame.ui.tool.AudioMergingActivity;
import com.almefen.transform.exame.ui.tool.InterpretActivity;
import com.almefen.transform.exame.ui.tool.RecorderActivity;
import com.almefen.transform.exame.ui.tool.TailorVoiceActivity;
import com.almefen.transform.exame.ui.tool.TextToSpeechActivity;
import com.almefen.transform.exame.ui.voice.FileDetailsActivity;
import com.almefen.transform.exame.ui.voice.ImportAudioActivity;
import com.almefen.transform.exame.ui.voice.VoiceChangeTextActivity;
import com.almefen.transform.exame.util.LogUtil;
import com.almefen.transform.exame.util.Utils;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeFragment extends BaseFragment implements HomView {

    @BindView(R.id.fragment_home_rv)
    RecyclerView recyclerView;

    HomeFileAdapter homeFileAdapter;

    @BindView(R.id.my_smart)
    SmartRefreshLayout smartRefreshLayout;

    @BindView(R.id.title_tv_title)
    TextView title_tv_title;

    @BindView(R.id.title_layout_back)
    RelativeLayout relativeLayout;

    @BindView(R.id.banner)
    Banner banner;

    @BindView(R.id.hot_layout)
    LinearLayout mHotLayout;

    @BindView(R.id.hot_list_layout)
    LinearLayout hot_list_layout;

    @BindView(R.id.host_view)
    View host_view;

    /**
     * Banner items from the latest response. The list is cleared and refilled in place rather than
     * replaced, so the ImageAdapter built in newDatas reads this same list.
     */
    List<BannerListBean> mImages = new ArrayList<>();

    /**
     * Holds the comma-joined ids of files whose local path is missing. It is emptied and rebuilt
     * on each newDatas call and read by getDelete; for missing ids 5 and 9 it holds "5,9," with
     * the trailing comma.
     */
    private StringBuffer stringBuffer;

    private LinearLayoutManager mLinearLayoutManager;

    /**
     * Every file from the last response, before the existence check.
     */
    private List<HomeBean.UserFileListBean> listBeans;

    /**
     * Only the files whose path exists; this is what the adapter shows, so a click position
     * indexes this list, not listBeans.
     */
    private List<HomeBean.UserFileListBean> listFileBeans;

    /**
     * 最近一次初始化的实例
     */
    public static HomeFragment inst;

    /**
     * Created in initData with this fragment as its view. getIndex and getDelete both go through
     * it, so neither may run before initData.
     */
    HomePresent homePresent;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    /**
     * Hides the back button and picks the title: two channel ids get fixed titles, and any other
     * id falls back to the app_name string.
     */
    @Override
    protected void initView() {
        relativeLayout.setVisibility(View.GONE);
        if (ChatApi.channelid.equals("1002")){
            title_tv_title.setText("语音转文字导出助手");
        }else if (ChatApi.channelid.equals("1010")){
            title_tv_title.setText("迅捷语音转文字助手");
        }else {
            title_tv_title.setText(R.string.app_name);
        }
    }

    /**
     * Stores this instance in inst, builds the presenter, wires pull-to-refresh to getIndex and
     * sends the first request. It then creates the lists, id buffer and adapter that newDatas
     * fills.
     */
    @Override
    protected void initData() {
        inst = this;
        mHotLayout.setVisibility(View.VISIBLE);
        hot_list_layout.setVisibility(View.VISIBLE);
        host_view.setVisibility(View.VISIBLE);
        homePresent = new HomePresent(this);
        // Keeps the list still while the refresh header is pulled down.
        smartRefreshLayout.setEnableHeaderTranslationContent(false);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getIndex();
            }
        });
        // onResume sends this same request again each time the fragment resumes.
        getIndex();
        listBeans = new ArrayList<>();
        listFileBeans = new ArrayList<>();
        stringBuffer = new StringBuffer();
        homeFileAdapter = new HomeFileAdapter(getActivity());
        mLinearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLinearLayoutManager);
        recyclerView.setAdapter(homeFileAdapter);
        // The position comes from an adapter fed with listFileBeans, so the file id is read from
        // that list.
        homeFileAdapter.setOnItemClickListener(new HomeFileAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(int position) {
                Intent intent = new Intent(getActivity(), FileDetailsActivity.class);
                intent.putExtra("fileId", listFileBeans.get(position).getFileId());
                startActivity(intent);
            }
        });
    }

    /**
     * Builds the index request from the platform tag and the stored user id, and lets ParamUtil
     * turn the map into request parameters. The reply arrives in newDatas or showLoadFailMsg.
     */
    public void getIndex() {
        Map<String, String> map = new HashMap<>();
        map.put("phoneType", "Android");
        map.put("userId", SharedPreferenceHelper.getUerID(getActivity()));
        homePresent.getIndex(ParamUtil.getParam(map));
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    /**
     * Failure only ends the refresh spinner; no message is shown and the previous list and banner
     * stay as they were.
     */
    @Override
    public void showLoadFailMsg(Throwable e) {
        smartRefreshLayout.finishRefresh();
    }

    /**
     * Handles every home tool tile, and two pairs of ids share a branch. Each branch returns early
     * when Utils.isFastClick() is false. It then opens LoginActivity for user id "0", or the tool
     * screen otherwise.
     */
    @OnClick(value = {R.id.home_asr_layout, R.id.audio_merging_layout,
            R.id.home_in_file, R.id.home_asr, R.id.home_sound_recorder_layout,
            R.id.home_text_layout, R.id.home_file_import,R.id.home_more_ll,R.id.interpret_rl})
    void OnClick(View view) {
        Intent intent=new Intent();
        switch (view.getId()) {
            case R.id.home_more_ll:
                //裁剪音频
                if (!Utils.isFastClick())
                    return;
                if (SharedPreferenceHelper.getUerID(getActivity()).equals("0")) {
                    intent.setClass(getActivity(), LoginActivity.class);
                    startActivity(intent);
                    return;
                }
                intent.setClass(getActivity(), TailorVoiceActivity.class);
                startActivity(intent);
                break;

            case R.id.home_asr_layout:
            case R.id.home_asr:
                //点击语音转文字
                if (!Utils.isFastClick())
                    return;
                // In this branch the login check only picks the target class, and one shared
                // startActivity follows the if-else.
                if (SharedPreferenceHelper.getUerID(getActivity()).equals("0")) {
                    intent.setClass(getActivity(), LoginActivity.class);
                } else {
                    intent.setClass(getActivity(), VoiceChangeTextActivity.class);
                }
                startActivity(intent);
                break;
            case R.id.audio_merging_layout:
                //点击音频合成
                if (!Utils.isFastClick())
                    return;
                if (SharedPreferenceHelper.getUerID(getActivity()).equals("0")) {
                    intent.setClass(getActivity(), LoginActivity.class);
                    startActivity(intent);
                    return;
                }
                intent.setClass(getActivity(), AudioMergingActivity.class);
                startActivity(intent);
                break;
            case R.id.interpret_rl:
                //同声传译
                if (!Utils.isFastClick())
                    return;
                if (SharedPreferenceHelper.getUerID(getActivity()).equals("0")) {
                    intent.setClass(getActivity(), LoginActivity.class);
                    startActivity(intent);
                    return;
                }
                intent.setClass(getActivity(), InterpretActivity.class);
                startActivity(intent);
                break;
            case R.id.home_in_file:
            case R.id.home_file_import:
                //点击导入音频文件
                if (!Utils.isFastClick())
                    return;
                if (SharedPreferenceHelper.getUerID(getActivity()).equals("0")) {
                    intent.setClass(getActivity(), LoginActivity.class);
                    startActivity(intent);
                    return;
                }
                intent.setClass(getActivity(), ImportAudioActivity.class);
                startActivity(intent);
                break;
            case R.id.home_sound_recorder_layout:
                //点击录音
                if (!Utils.isFastClick())
                    return;
                if (SharedPreferenceHelper.getUerID(getActivity()).equals("0")) {
                    intent.setClass(getActivity(), LoginActivity.class);
                    startActivity(intent);
                    return;
                }
                intent.setClass(getActivity(), RecorderActivity.class);
                startActivity(intent);
                break;
            case R.id.home_text_layout:
                //点击文字转语音
                if (!Utils.isFastClick())
                    return;
                if (SharedPreferenceHelper.getUerID(getActivity()).equals("0")) {
                    intent.setClass(getActivity(), LoginActivity.class);
                    startActivity(intent);
                    return;
                }
                intent.setClass(getActivity(), TextToSpeechActivity.class);
                startActivity(intent);
                break;
        }
    }


    /**
     * Presenter callback with a fresh HomeBean. The refresh spinner is stopped first, so it ends
     * even when the banner step is skipped.
     */
    @Override
    public void newDatas(HomeBean data) {
        smartRefreshLayout.finishRefresh();
        //Banner数据更新
        if (data.getBannerList().size() > 0) {
            mImages.clear();
            mImages.addAll(data.getBannerList());
            banner.addBannerLifecycleObserver(this)//添加生命周期观察者
                    .setAdapter(new ImageAdapter(mImages, getActivity()))
                    .setIndicator(new CircleIndicator(getActivity()))
                    .setOnBannerListener(new OnBannerListener() {
                        @Override
                        public void OnBannerClick(Object data, int position) {
                            BannerListBean itemsBeanX = (BannerListBean) data;
                            // The login check runs before the item type is read, so a user id of
                            // "0" always goes to LoginActivity, whatever the banner type.
                            if (SharedPreferenceHelper.getUerID(getActivity()).equals("0")) {
                                Intent intent = new Intent(getActivity(), LoginActivity.class);
                                startActivity(intent);
                                return;
                            }
                            // Type 1 opens the link as a URI through ACTION_VIEW. Type 2 treats
                            // the link as a class name inside this app's package. Any other type
                            // does nothing.
                            if (itemsBeanX.getType() == 1) {
                                Intent intent = new Intent();
                                intent.setAction(Intent.ACTION_VIEW);
                                Uri contentUrl = Uri.parse(itemsBeanX.getLink());
                                intent.setData(contentUrl);
                                startActivity(intent);
                            } else if (itemsBeanX.getType() == 2) {
                                Intent intent = new Intent();
                                intent.setClassName(getContext().getPackageName(), itemsBeanX.getLink());
                                startActivity(intent);
                            }
                        }
                    });
        }
        // Each server value replaces its Constant field only when it is non-empty, so an empty or
        // null value keeps the earlier one.
        Constant.QQ_APP_ID = TextUtils.isEmpty(data.getQqAppID()) ? Constant.QQ_APP_ID : data.getQqAppID();
        Constant.QQ_SERECET = TextUtils.isEmpty(data.getQqAppSecret()) ? Constant.QQ_SERECET : data.getQqAppSecret();
        Constant.WX_APP_ID = TextUtils.isEmpty(data.getWxAppID()) ? Constant.WX_APP_ID : data.getWxAppID();
        Constant.WX_SERECET = TextUtils.isEmpty(data.getWxAppSecret()) ? Constant.WX_SERECET : data.getWxAppSecret();
        // Only an isVip of exactly 1 counts: 0, 2 or any other value sets the flag to false.
        MyApplication.IsVip = data.getIsVip() == 1;

        //1、清空待删除的文件ID
        stringBuffer.delete(0, stringBuffer.length());
        // Both lists are cleared and refilled rather than replaced, because the item click handler
        // reads listFileBeans.
        listBeans.clear();
        listFileBeans.clear();
        listBeans.addAll(data.getUserFileList());
        //2、验证文件是否存在
        for (int i = 0; i < listBeans.size(); i++) {
            //3、文件不存在，则记录id
            if (FileUtil.fileIsExists(listBeans.get(i).getFilePath())) {
                listFileBeans.add(listBeans.get(i));
            } else {
                // For files with ids 5, 7 and 9 where only 7 exists on disk, listFileBeans gets 7
                // and the buffer becomes "5,9,".
                stringBuffer.append(listBeans.get(i).getFileId() + ",");
            }
        }
        // The adapter receives only the files that exist locally.
        homeFileAdapter.notifyAdapter(listFileBeans, false);
        //删除不存在文件
        if (data.getUserFileList().size() > 0)
            getDelete();
        MyApplication.QQService = data.getQq();
    }


    /**
     * Sends the collected ids, trailing comma included, together with the user id. An empty buffer
     * means every file exists, so nothing is sent.
     */
    private void getDelete() {
        if (TextUtils.isEmpty(stringBuffer.toString())) {
            return;
        }
        Map<String, String> map = new HashMap<String, String>();
        map.put("fileIds", stringBuffer.toString());
        map.put("userId", SharedPreferenceHelper.getUerID(getActivity()));
        homePresent.getDelete(ParamUtil.getParam(map));
    }

    /**
     * Reply to getDelete. Nothing is updated, because the missing files were already left out of
     * listFileBeans.
     */
    @Override
    public void DeleteNext(BaseBean data) {

    }

    @Override
    public void onStart() {
        super.onStart();
        // Banner autoplay follows the fragment: it starts in onStart and stops in onStop.
        banner.start();
        LogUtil.d("==--","看来是");
    }

    @Override
    public void onStop() {
        super.onStop();
        banner.stop();
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The binding's unbind sets banner to null, which is why the null check is needed here.
        if (banner != null) {
            banner.destroy();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the fragment rebuilds the list and the shared fields from a fresh
        // response.
        getIndex();
    }

}
