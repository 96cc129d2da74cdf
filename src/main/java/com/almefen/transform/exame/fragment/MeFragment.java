/*
 * Shows the user's profile screen: avatar, name, ID, VIP state and an unread-feedback badge. It
 * reloads from the server on every resume and on pull-to-refresh. getIndex sends the stored user
 * ID to MePresent, which answers through newDatas or showLoadFailMsg, and both of those end the
 * refresh animation. A stored user ID of "0" sends no request, and every menu row except
 * my_good_layout then opens LoginActivity. When the application's asr switch is 1, a banner ad is
 * shown in one of two containers and reloaded on a countdown; the first length comes from the
 * server and each later one is 180 seconds.
 */
package com.almefen.transform.exame.fragment;

import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.almefen.transform.exame.R;
import com.almefen.transform.exame.base.BaseFragment;
import com.almefen.transform.exame.base.BaseView;
import com.almefen.transform.exame.base.MyApplication;
import com.almefen.transform.exame.bean.AdvertisingBean;
import com.almefen.transform.exame.bean.MeBean;
import com.almefen.transform.exame.constant.ParamUtil;
import com.almefen.transform.exame.help.SharedPreferenceHelper;
import com.almefen.transform.exame.mvp.me.present.MePresent;
import com.almefen.transform.exame.netdata.httpdata.HttpData;
import com.almefen.transform.exame.pangolin.PangolinBanner;
import com.almefen.transform.exame.qqunion.QQUnifiedBanner;
import com.almefen.transform.exame.ui.login.LoginActivity;
import com.almefen.transform.exame.ui.me.FeedBackActivity;
import com.almefen.transform.exame.ui.me.FeedBackMsgActivity;
import com.almefen.transform.exame.ui.me.HelpCenterActivity;
import com.almefen.transform.exame.ui.ShareActivity;
import com.almefen.transform.exame.ui.me.OpenMembersActivity;
import com.almefen.transform.exame.ui.me.RelationActivity;
import com.almefen.transform.exame.ui.me.SettingActivity;
import com.almefen.transform.exame.util.AppUtils;
import com.almefen.transform.exame.util.GoToScoreUtils;
import com.almefen.transform.exame.util.LogUtil;
import com.almefen.transform.exame.util.Utils;

import java.util.HashMap;
import java.util.Map;

import rx.Observer;

/**
 * 我的
 */
public class MeFragment extends BaseFragment implements BaseView<MeBean> {
    @BindView(R.id.me_picture)
    ImageView mPicture;
    @BindView(R.id.my_name)
    TextView mName;
    @BindView(R.id.my_id)
    TextView mID;
    @BindView(R.id.vip_time)
    TextView mVipTime;
    private String mQQNumber;
    private String helpCenter;
    @BindView(R.id.red_count_tv)
    TextView mRedCountTv;
    /**
     * Unread feedback count from the last response; above zero it shows the badge and routes the
     * feedback row to FeedBackMsgActivity.
     */
    private int isRead;
    @BindView(R.id.my_smart)
    SmartRefreshLayout smartRefreshLayout;
    MePresent mePresent;
    /**
     * Last server response; null until the first newDatas, which is why the rows that read it
     * return early on null.
     */
    MeBean bean;
    @BindView(R.id.vip_tv)
    TextView vip_tv;
    @BindView(R.id.no_vip)
    TextView mNoVip;
    @BindView(R.id.open_vip)
    TextView open_vip;
    @BindView(R.id.my_invite_friends_layout)
    RelativeLayout my_invite_friends_layout;
    @BindView(R.id.my_good_layout)
    RelativeLayout my_good_layout;
    @BindView(R.id.express_container)
    FrameLayout mExpressContainer;
    @BindView(R.id.express_container2)
    FrameLayout mExpressContainer2;
    CountDownTimer countDownTimer;//广告定时
    /**
     * Measured in seconds: AdvertTime multiplies it by 1000 for the timer.
     */
    private int advertTime;//广告倒计时
    private boolean isAdvertTime;//广告是否刷新
    PangolinBanner pangolinBanner;
    QQUnifiedBanner qqUnifiedBanner;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_me;
    }

    @Override
    protected void initData() {
        // The label is set here and again in getIndex so it follows a sign-in or sign-out that
        // happens while the fragment is alive.
        if (SharedPreferenceHelper.getUerID(getActivity()).equals("0")){
            open_vip.setText("未登录");
        }else {
            open_vip.setText("开通/续费VIP");
        }
        if (MyApplication.userBean.getAsrSwitch()==1){
            my_invite_friends_layout.setVisibility(View.VISIBLE);
            my_good_layout.setVisibility(View.VISIBLE);
            // Posting delays the first ad request until after the container has been laid out, so
            // its measured width is known and logged rather than zero.
            mExpressContainer.post(new Runnable() {
                @Override
                public void run() {
                    LogUtil.i(""+mExpressContainer.getMeasuredWidth());
                    getAdvertising(0);
                }
            });
        }else {
            my_invite_friends_layout.setVisibility(View.GONE);
            my_good_layout.setVisibility(View.GONE);
        }
        // getIndex, reached from onResume and from pull-to-refresh, calls this presenter, so it
        // has to exist before either of them runs.
        mePresent = new MePresent(this);
        // Turning off header translation keeps the content in place while the refresh header is
        // pulled down.
        smartRefreshLayout.setEnableHeaderTranslationContent(false);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getIndex();
            }
        });
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    private void getIndex() {
        if (SharedPreferenceHelper.getUerID(getActivity()).equals("0")){
            open_vip.setText("未登录");
        }else {
            open_vip.setText("开通/续费VIP");
        }
        // No request is made for a signed-out user, so the refresh is ended here; neither newDatas
        // nor showLoadFailMsg will be called to end it.
        if (SharedPreferenceHelper.getUerID(getActivity()).equals("0")) {
            smartRefreshLayout.finishRefresh();
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("userId", SharedPreferenceHelper.getUerID(getActivity()));
        // ParamUtil.getParam turns the map into request parameters; the answer comes back through
        // newDatas or showLoadFailMsg.
        mePresent.getIndex(ParamUtil.getParam(map));
    }

    @Override
    public void newDatas(MeBean data) {
        bean = data;
        mQQNumber = data.getQq();
        // The share URL is stored on MyApplication so other screens can read it without this
        // fragment.
        MyApplication.shareUrl = data.getShareUrl();
        smartRefreshLayout.finishRefresh();
        // Placeholder and error both use the default head image, so an empty or failing avatar URL
        // still shows a picture, circle-cropped like a loaded one.
        Glide.with(getActivity()).load(data.getAvatar()).apply(RequestOptions.bitmapTransform(new CircleCrop())).placeholder(R.mipmap.head_image).error(R.mipmap.head_image).into(mPicture);
        mName.setText(data.getNickName());
        mID.setText("ID：" + data.getUserId());
        // Any value other than 0 counts as VIP and shows the expiry line.
        if (data.getIsVip() == 0) {
            vip_tv.setVisibility(View.GONE);
            mVipTime.setVisibility(View.GONE);
            mNoVip.setVisibility(View.VISIBLE);
        } else {
            vip_tv.setVisibility(View.VISIBLE);
            mVipTime.setVisibility(View.VISIBLE);
            mVipTime.setText(data.getVipTime());
            vip_tv.setText("VIP到期：");
            mNoVip.setVisibility(View.GONE);
        }
        isRead = bean.getIsRead();
        // For example isRead 3 shows a badge reading 3, while 0 or a negative count hides it.
        if (isRead > 0) {
            mRedCountTv.setVisibility(View.VISIBLE);
            mRedCountTv.setText(isRead + "");
        } else {
            mRedCountTv.setVisibility(View.GONE);
        }
        if (MyApplication.userBean.getAsrSwitch()==1){
            advertTime=bean.getAdvertTime();
            // A countdown starts when the server gives a positive time or a banner is already
            // shown; only with no time and an empty container is the ad fetched at once. With
            // advertTime 0 and a banner present, Android's CountDownTimer calls onFinish straight
            // from start, which fetches a new ad and begins a 180-second cycle.
            if (advertTime>0 ||mExpressContainer.getChildCount()>0){
                isAdvertTime=false;
                AdvertTime();
            }else {
                getAdvertising(2);
                isAdvertTime=true;
            }
        }
    }
    /**
     * Cancelling the previous timer first keeps only one countdown alive, since newDatas runs on
     * every resume and refresh. For advertTime 30 the timer runs 30000 ms with a tick each 1000
     * ms; onFinish then sets 180 and calls this method again, so later ads reload every 180
     * seconds until the timer is cancelled.
     */
    private void AdvertTime(){
        if (countDownTimer!=null){
            countDownTimer.cancel();
            countDownTimer=null;
        }
        countDownTimer=new CountDownTimer(advertTime*1000,1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                isAdvertTime=false;
            }

            @Override
            public void onFinish() {
                advertTime=180;
                // The recursive call cancels this finished timer and starts the next 180-second
                // one before the new ad is requested.
                AdvertTime();
                isAdvertTime=true;
                getAdvertising(2);
            }
        }.start();


    }
    @Override
    public void showLoadFailMsg(Throwable t) {
        // A failure only ends the refresh; the views keep whatever the last successful newDatas
        // set.
        smartRefreshLayout.finishRefresh();
    }

    /**
     * Every case returns early when Utils.isFastClick() is false. All but my_good_layout then send
     * a signed-out user to LoginActivity instead of their own screen.
     */
    @OnClick({R.id.my_feedback_layout, R.id.my_service_layout, R.id.open_vip, R.id.title_iv_right,
            R.id.my_help_layout, R.id.my_setting_layout, R.id.my_good_layout, R.id.my_invite_friends_layout})
    void OnClick(View view) {
        // A single Intent is filled in by whichever case matches, then started.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.my_feedback_layout:
                if (!Utils.isFastClick()) return;
                if (SharedPreferenceHelper.getUerID(getActivity()).equals("0")) {
                    intent.setClass(getActivity(), LoginActivity.class);
                    startActivity(intent);
                    return;
                }
                //是否有未读消息
                if (isRead > 0) {
                    intent.setClass(getActivity(), FeedBackMsgActivity.class);
                } else {
                    intent.setClass(getActivity(), FeedBackActivity.class);
                }
                startActivity(intent);
                break;
            // The service row and the title bar's right icon open the same contact screen, passing
            // the QQ number and business contact from the last response.
            case R.id.my_service_layout:
            case R.id.title_iv_right:
                if (!Utils.isFastClick()) return;
                if (SharedPreferenceHelper.getUerID(getActivity()).equals("0")) {
                    intent.setClass(getActivity(), LoginActivity.class);
                    startActivity(intent);
                    return;
                }
                // Rows that pass server data do nothing until the first response has arrived.
                if (bean == null) return;
                intent.setClass(getActivity(), RelationActivity.class);
                intent.putExtra("qq", mQQNumber);
                intent.putExtra("business", bean.getBusinessContacts());
                startActivity(intent);
                break;
            case R.id.open_vip:
                if (!Utils.isFastClick()) return;
                if (SharedPreferenceHelper.getUerID(getActivity()).equals("0")) {
                    intent.setClass(getActivity(), LoginActivity.class);
                    startActivity(intent);
                    return;
                }
                intent.setClass(getActivity(), OpenMembersActivity.class);
                startActivity(intent);
                break;
            case R.id.my_help_layout:
                if (!Utils.isFastClick()) return;
                if (SharedPreferenceHelper.getUerID(getActivity()).equals("0")) {
                    intent.setClass(getActivity(), LoginActivity.class);
                    startActivity(intent);
                    return;
                }
                if (bean == null) return;
                intent.setClass(getActivity(), HelpCenterActivity.class);
                intent.putExtra("url", bean.getHelpCenter());
                intent.putExtra("title", "帮助中心");
                startActivity(intent);
                break;
            case R.id.my_setting_layout:
                if (!Utils.isFastClick()) return;
                if (SharedPreferenceHelper.getUerID(getActivity()).equals("0")) {
                    intent.setClass(getActivity(), LoginActivity.class);
                    startActivity(intent);
                    return;
                }
                intent.setClass(getActivity(), SettingActivity.class);
                startActivity(intent);
                break;
            case R.id.my_invite_friends_layout:
                if (!Utils.isFastClick()) return;
                if (SharedPreferenceHelper.getUerID(getActivity()).equals("0")) {
                    intent.setClass(getActivity(), LoginActivity.class);
                    startActivity(intent);
                    return;
                }
                if (bean == null) return;
                intent.setClass(getActivity(), ShareActivity.class);
                intent.putExtra("url",bean.getShareUrl());
                intent.putExtra("doc",bean.getShareDesc());
                intent.putExtra("title",bean.getShareTitle());
                startActivity(intent);
                break;
            case R.id.my_good_layout:
                if (!Utils.isFastClick()) return;
                // This row needs no sign-in; it passes the app's own package name to
                // GoToScoreUtils.launchAppDetail with an empty third argument.
                GoToScoreUtils.launchAppDetail(getActivity(), AppUtils.getPackageName(getActivity()),"");
                break;

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on each resume shows data that changed while another screen was on top.
        getIndex();

    }

    /**
     * The banner countdown ends with the view it reloads; a new view starts it again from
     * newDatas.
     */
    @Override
    public void onDestroyView() {
        // The reference is left set; AdvertTime cancels it again before replacing it, which has no
        // effect on an already-cancelled timer.
        if (countDownTimer!=null){
            countDownTimer.cancel();
        }
        super.onDestroyView();
    }

    /**
     * Fetches the ad for placement 2 and shows it in the container for the returned platform: 1
     * uses mExpressContainer and 2 uses mExpressContainer2. The earlier banner of either platform
     * is destroyed and the other container hidden, so only one shows. Any other platform value
     * leaves both containers unchanged. Errors are ignored, leaving the current banner in place.
     */
    private void getAdvertising(int type) {
        Map<String, Object> map = new HashMap<>();
        // The placement id is fixed at 2; the user id is read through the application context
        // rather than the activity.
        map.put("adPlaceId", 2);
        map.put("userId", SharedPreferenceHelper.getUerID(MyApplication.getInstance()));
        HttpData.getInstance().getAdvertising(ParamUtil.getParam(map), new Observer<AdvertisingBean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(AdvertisingBean bean) {
                if (bean.getAdPlatform() == 1) {//1 穿山甲 2 腾讯广告
                    if (qqUnifiedBanner!=null){
                        qqUnifiedBanner.onDestroy();
                    }
                    if (pangolinBanner!=null){
                        pangolinBanner.onDestroy();
                    }
                    mExpressContainer2.setVisibility(View.GONE);
                    mExpressContainer.setVisibility(View.VISIBLE);
                    pangolinBanner = new PangolinBanner(getActivity(),0,mExpressContainer,"YOUR_PANGOLIN_AD_ID");
                } else if (bean.getAdPlatform() == 2) {
                    if (pangolinBanner!=null){
                        pangolinBanner.onDestroy();
                    }
                    if (qqUnifiedBanner!=null){
                        qqUnifiedBanner.onDestroy();
                    }
                    mExpressContainer.setVisibility(View.GONE);
                    mExpressContainer2.setVisibility(View.VISIBLE);
                    qqUnifiedBanner = new QQUnifiedBanner(getActivity(),mExpressContainer2,"YOUR_GDT_AD_ID");//加载展示QQ广告
                    // Unlike the Pangolin branch, this banner is started with an explicit starte()
                    // call after it is constructed.
                    qqUnifiedBanner.starte();
                }
            }
        });
    }

}
