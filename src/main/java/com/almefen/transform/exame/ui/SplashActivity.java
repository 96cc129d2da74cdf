/*
 * Runs the launch sequence: requests a permission, activates the device with the server, and then
 * chooses between the consent dialog, an ad splash, and MainActivity. initData reads a device id
 * and calls login, whose parameters go through ParamUtil.getParam to SplashPresentImpl; the
 * ActivateBean result comes back in newDatas, and a failure in showLoadFailMsg shows a retry
 * button. newDatas keeps the bean in MyApplication.userBean and saves the user id. While the
 * stored dialog flag is 0 it shows the consent dialog; otherwise asrSwitch decides between a
 * delayed jump to MainActivity and getAdvertising, whose adPlatform picks the splash to show.
 */
package com.almefen.transform.exame.ui;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.almefen.transform.exame.R;
import com.almefen.transform.exame.base.BaseActivity;
import com.almefen.transform.exame.base.BaseView;
import com.almefen.transform.exame.base.MyApplication;
import com.almefen.transform.exame.bean.ActivateBean;
import com.almefen.transform.exame.bean.AdvertisingBean;
import com.almefen.transform.exame.constant.ChatApi;
import com.almefen.transform.exame.constant.ParamUtil;
import com.almefen.transform.exame.help.SharedPreferenceHelper;
import com.almefen.transform.exame.mvp.home.present.SplashPresentImpl;
import com.almefen.transform.exame.netdata.httpdata.HttpData;
import com.almefen.transform.exame.pangolin.PangolinSplash;
import com.almefen.transform.exame.qqunion.QQSplash;
import com.almefen.transform.exame.ui.me.HelpCenterActivity;
import com.almefen.transform.exame.util.LogUtil;
import com.almefen.transform.exame.util.RomUtils;
import com.almefen.transform.exame.util.SystemUtil;
import com.almefen.transform.exame.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import rx.Observer;

public class SplashActivity extends BaseActivity implements BaseView<ActivateBean> {
    /**
     * Retry button; showLoadFailMsg makes it visible, and a click on it runs login again.
     */
    @BindView(R.id.tautology)
    Button tautology;
    /**
     * Host view that PangolinSplash and QQSplash draw their splash into.
     */
    @BindView(R.id.splash_container)
    FrameLayout mSplashContainer;
    SplashPresentImpl splashPresent;
    String deviceNumber;
    int count=0;
    QQSplash qqSplash;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    /**
     * qqSplash must exist before login because getAdvertising may call qqSplash.starte() once the
     * activation response arrives.
     */
    @Override
    protected void initData() {
        initPermission();
        splashPresent=new SplashPresentImpl(this,this);
        deviceNumber= SystemUtil.getOnlyOneId(getApplicationContext());
        qqSplash = new QQSplash(this,mSplashContainer);
        login();
    }

    /**
     * Collects brand, device id, model, system version and the stored user id into a map, with an
     * empty inviteCode and phoneType "Android", then passes it through ParamUtil.getParam to the
     * presenter.
     */
    private void login(){
        Map<String,Object> param = new HashMap<>();
        param.put("brand", RomUtils.getRomInfo().getName());
        param.put("deviceNumber", deviceNumber);
        param.put("phoneModel", SystemUtil.getSystemModel());
        param.put("inviteCode", "");
        param.put("phoneType", "Android");
        param.put("systemVersion", Build.VERSION.RELEASE);
        LogUtil.d("==--", SharedPreferenceHelper.getUerID(this)+"用户ID");
        param.put("userId", SharedPreferenceHelper.getUerID(this));
        splashPresent.login(ParamUtil.getParam(param));
    }

    /**
     * The isFinishing check keeps delayed or callback calls from opening MainActivity once this
     * activity is already finishing, for example after the dialog's decline button has been
     * pressed.
     */
    private void goToMainActivity() {
        if (isFinishing()) return;
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void newDatas(ActivateBean userBean) {
        // Stored globally before anything else because the dialog's accept button later reads the
        // user id from MyApplication.userBean.
        MyApplication.userBean=userBean;
        if (TextUtils.isEmpty(userBean.getUserId()+"")){
            SharedPreferenceHelper.saveUserID(this,"0");
        }else {
            SharedPreferenceHelper.saveUserID(this,userBean.getUserId()+"");
        }
        // A stored flag of 0 shows the consent dialog, and accepting it saves 1, so later launches
        // skip the dialog and go straight to the asrSwitch branch.
        if (SharedPreferenceHelper.getDialog()==0){
            showCompanyInviteDialog(userBean.getAsrSwitch());
        }else {
            // With asrSwitch 0, MainActivity opens after a 1000 ms delay; any other value first
            // asks the server which ad platform to show.
            if (userBean.getAsrSwitch()==0) {
                getWindow().getDecorView().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        goToMainActivity();
                    }
                }, 1000);
            }else {
                getAdvertising(userBean.getUserId()+"");
            }
        }
    }

    @OnClick(R.id.tautology)
    void OnClick(View v){
        if (v.getId()==R.id.tautology){
            login();
        }
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showLoadFailMsg(Throwable e) {
        ToastUtil.showTip("网络连接失败，请重试");
        tautology.setVisibility(View.VISIBLE);
    }

    /**
     * The dialog can only be closed with its buttons. Decline finishes the activity; accept saves
     * dialog flag 1 and then follows the same asrSwitch choice as newDatas, except that the delay
     * before MainActivity is 3000 ms.
     */
    private void showCompanyInviteDialog(int asrSwitch) {
        final Dialog invitefriend = new Dialog(mActivity, R.style.HelpDialog);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        invitefriend
                .setContentView((RelativeLayout) inflater.inflate(R.layout.set_gold_alert_item2, null));
        //设置显示隐私政策
        TextView userPrivacy=invitefriend.findViewById(R.id.content_tv);
        SpannableString spannableString=new SpannableString(userPrivacy.getText().toString());
        // The first span runs from the first 《 through the first 》. For example, in "a《x》b《y》" it
        // covers indices 1 to 4 and the last-bracket spans cover 5 to 8; if only one pair is
        // present, both pairs of spans cover the same range. The text must contain both brackets,
        // since indexOf returns -1 otherwise.
        spannableString.setSpan(new ForegroundColorSpan(Color.RED), userPrivacy.getText().toString().indexOf("《"),  userPrivacy.getText().toString().indexOf("》")+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View view) {
                Intent intent=new Intent(getApplicationContext(), HelpCenterActivity.class);
                // The agreement page shown is chosen by ChatApi.channelid: "1010" and "1002" each
                // have their own asset, and every other channel gets user_agreement2.html.
                if (ChatApi.channelid.equals("1010")) {
                    intent.putExtra("url","file:///android_asset/user_agreement.html");
                }else if (ChatApi.channelid.equals("1002")) {
                    intent.putExtra("url","file:///android_asset/user_agreement3.html");
                }else {
                    intent.putExtra("url","file:///android_asset/user_agreement2.html");
                }
                intent.putExtra("title","用户协议");
                startActivity(intent);
            }
        }, userPrivacy.getText().toString().indexOf("《"), userPrivacy.getText().toString().indexOf("》")+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The spans for the second link use lastIndexOf, so they mark the last bracketed title in
        // the text.
        spannableString.setSpan(new ForegroundColorSpan(Color.RED), userPrivacy.getText().toString().lastIndexOf("《"),  userPrivacy.getText().toString().lastIndexOf("》")+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View view) {
                Intent intent=new Intent(getApplicationContext(), HelpCenterActivity.class);
                // Same channel split as the agreement link, but choosing among the privacy-policy
                // assets.
                if (ChatApi.channelid.equals("1010")) {
                    intent.putExtra("url", "file:///android_asset/xiaoBinPrivacy2.html");
                    intent.putExtra("title", "隐私政策");
                }else if(ChatApi.channelid.equals("1002")){
                    intent.putExtra("url", "file:///android_asset/xiaoBinPrivacy3.html");
                    intent.putExtra("title", "隐私政策");
                } else {
                    intent.putExtra("url", "file:///android_asset/xiaoBinPrivacy.html");
                    intent.putExtra("title", "隐私政策");
                }
            startActivity(intent);

            }
        }, userPrivacy.getText().toString().lastIndexOf("《"), userPrivacy.getText().toString().lastIndexOf("》")+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A transparent highlight stops the tapped link from flashing, and LinkMovementMethod is
        // what lets the ClickableSpans receive clicks.
        userPrivacy.setHighlightColor(getResources().getColor(R.color.transparency));
        userPrivacy.setText(spannableString);
        userPrivacy.setMovementMethod(LinkMovementMethod.getInstance());

        TextView tv=invitefriend.findViewById(R.id.content_tv1);
        tv.setVisibility(View.VISIBLE);
        invitefriend.findViewById(R.id.no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                invitefriend.dismiss();
            }
        });
        invitefriend.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // asrSwitch is the value passed in from newDatas; the ad lookup uses the user id
                // of the bean that newDatas already stored.
                if (asrSwitch==0){
                    getWindow().getDecorView().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (isFinishing()) return;
                            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    }, 3000);
                }else {
                    getAdvertising(MyApplication.userBean.getUserId()+"");
                }
                // Saving 1 here is what makes later launches skip this dialog.
                SharedPreferenceHelper.saveDialog(SplashActivity.this,1);
                invitefriend.dismiss();
            }
        });
        Window dialogWindow = invitefriend.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT; // 宽度
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT; // 高度
        dialogWindow.setAttributes(lp);
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        invitefriend.setCancelable(false);
        invitefriend.setCanceledOnTouchOutside(false);
        invitefriend.show();
    }


    @Override
    protected void onDestroy() {

        super.onDestroy();
    }
    private void initPermission() {
        final String[] permissions = new String[]{

                Manifest.permission.ACCESS_NETWORK_STATE,
        };
        // Asks for ACCESS_NETWORK_STATE with request code 0; initData continues straight on to
        // login without waiting for the answer.
        ActivityCompat.requestPermissions(this, permissions, 0);
    }

    /**
     * Requests ad place 1 for this user. adPlatform 0 opens MainActivity after 1000 ms, 1 starts a
     * PangolinSplash in mSplashContainer, and 2 starts qqSplash. For any other value none of these
     * branches runs, so the splash stays on screen; a network error goes to MainActivity at once.
     */
    private void getAdvertising(String userId) {
        Map<String, Object> map=new HashMap<>();
        map.put("adPlaceId",1);
        map.put("userId", userId);
        HttpData.getInstance().getAdvertising(ParamUtil.getParam(map),new Observer<AdvertisingBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                goToMainActivity();
            }

            @Override
            public void onNext(AdvertisingBean bean) {
                if (bean.getAdPlatform()==0) {
                    getWindow().getDecorView().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            goToMainActivity();
                        }
                    }, 1000);
                }else if(bean.getAdPlatform()==1){
                    new PangolinSplash(SplashActivity.this,mSplashContainer);
                }else if (bean.getAdPlatform()==2){
                    qqSplash.starte();
                }
            }
        });
    }

}
