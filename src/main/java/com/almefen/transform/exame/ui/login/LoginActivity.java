/*
 * Shows the login screen and runs two third-party sign-ins: WeChat and QQ. initData must run
 * before any click, because it creates the WeChat and QQ SDK clients that the click handlers use.
 * The WeChat path only sends an authorization request; this activity never receives the WeChat
 * reply. The QQ path goes through several callbacks. loginQQ starts the SDK login, and
 * onActivityResult hands the result to BaseUiListener. That listener stores the openid and token,
 * then requests the QQ profile. loginQQWay posts the profile to the server, and on success it
 * updates the shared user state in MyApplication and finishes the screen.
 */
package com.almefen.transform.exame.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tencent.connect.UserInfo;
import com.tencent.connect.auth.QQToken;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.almefen.transform.exame.R;
import com.almefen.transform.exame.base.BaseActivity;
import com.almefen.transform.exame.base.MyApplication;
import com.almefen.transform.exame.bean.LoginBean;
import com.almefen.transform.exame.constant.Constant;
import com.almefen.transform.exame.constant.ParamUtil;
import com.almefen.transform.exame.help.SharedPreferenceHelper;
import com.almefen.transform.exame.netdata.httpdata.HttpData;
import com.almefen.transform.exame.util.ClipBoardUtil;
import com.almefen.transform.exame.util.LogUtil;
import com.almefen.transform.exame.util.RomUtils;
import com.almefen.transform.exame.util.SystemUtil;
import com.almefen.transform.exame.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import rx.Observer;

/**
 * Describe:登录界面    1.加入的QQ登录
 */ 

public class LoginActivity extends BaseActivity {



    /**
     * Points at the most recently initialized login screen; set in initData, cleared when it is
     * destroyed.
     */
    public static Activity instance=null;

    /**
     * Opens Login2Activity when tapped. It is hidden together with textView when the user's
     * asrSwitch equals 1.
     */
    @BindView(R.id.login_iv)
    ImageView loginIv;

    @BindView(R.id.login_number_tv)
    TextView textView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }


    @Override
    protected void initData() {
        mWxApi = WXAPIFactory.createWXAPI(this, Constant.WX_APP_ID);
        // 将该app注册到微信
        mWxApi.registerApp(Constant.WX_APP_ID);
        //QQ
       mTencent = Tencent.createInstance(Constant.QQ_APP_ID, this.getApplicationContext());

        instance= this;
        // MyApplication.userBean must already be set at this point. An asrSwitch of 1 hides the
        // alternative login entry, and any other value shows it.
        if(MyApplication.userBean.getAsrSwitch()==1){
            loginIv.setVisibility(View.GONE);
            textView.setVisibility(View.GONE);
        }else {
            loginIv.setVisibility(View.VISIBLE);
            textView.setVisibility(View.VISIBLE);
        }


    }


    /**
     * The WeChat icon and the WeChat text share one path. The close button only finishes the
     * screen.
     */
    @OnClick({R.id.login_close, R.id.login_wx_iv, R.id.login_wx_tv, R.id.login_iv, R.id.login_qq_iv})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.login_close:
                finish();
                break;
            case R.id.login_wx_iv:
            case R.id.login_wx_tv:
                loginToWeiXin();
                break;
            case R.id.login_iv:
                startActivity(new Intent(this,Login2Activity.class));
                break;
            case R.id.login_qq_iv:
                loginQQ();
                break;
            default:
                break;
        }
    }


    /**
     * Created in initData. loginToWeiXin still checks it for null before use.
     */
    private IWXAPI mWxApi;

    private void loginToWeiXin() {//微信的登录
        // If the client is missing or WeChat is not installed, the user gets a tip and no request
        // is sent.
        if (mWxApi == null || !mWxApi.isWXAppInstalled()) {
            ToastUtil.showTip(getApplicationContext(), "未安装微信");
            return;
        }
        final SendAuth.Req req = new SendAuth.Req();
        // The scope asks for user profile access. WeChat returns the state string unchanged with
        // its reply.
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_微信登录";
        mWxApi.sendReq(req);

    }


    //QQ登录start...............................................
    private Tencent mTencent;

    /**
     * When a session is still valid, logging out first forces a fresh login. That way onComplete
     * always receives a new openid and token rather than stale ones.
     */
    private void loginQQ() {//qq的登录
        if (!mTencent.isSessionValid()) {
            mTencent.login(this, "all", new BaseUiListener());
        } else {
            mTencent.logout(this);
            mTencent.login(this, "all", new BaseUiListener());
        }

    }

    /**
     * Handles the first QQ stage, the login result. On success it starts the second stage, the
     * profile request, whose own listener calls loginQQWay.
     */
    private class BaseUiListener implements IUiListener {

        @Override
        public void onComplete(Object response) {

            // If any of the three keys is missing, getString throws. The catch only prints the
            // trace, so the profile request below still runs with whatever token mTencent already
            // holds.
            try {
                String openId = ((org.json.JSONObject) response).getString("openid");
                mTencent.setOpenId(openId);
                mTencent.setAccessToken(((org.json.JSONObject) response).getString("access_token"), ((org.json.JSONObject) response).getString("expires_in"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The profile request uses the token just stored on mTencent.
            QQToken qqToken = mTencent.getQQToken();
            UserInfo info = new UserInfo(getApplicationContext(), qqToken);
            info.getUserInfo(new IUiListener() {
                @Override
                public void onComplete(Object response) {
                    try {
                        // An empty response shows the failure tip. A fastjson parse error lands in
                        // the catch and shows the same tip.
                        if (!TextUtils.isEmpty(response.toString())) {
                            JSONObject jsonObject = JSON.parseObject(response.toString());
                            loginQQWay(jsonObject);
                        } else {
                            ToastUtil.showTip(getApplicationContext(), R.string.login_fail);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtil.showTip(getApplicationContext(), R.string.login_fail);
                    }
                }

                @Override
                public void onError(UiError e) {
                    LogUtil.d("==--", e.errorMessage);
                    ToastUtil.showTip(getApplicationContext(), R.string.login_fail);

                }

                @Override
                public void onCancel() {
                    ToastUtil.showTip(getApplicationContext(), R.string.login_cancel);
                }
            });

        }

        @Override
        public void onError(UiError e) {
            ToastUtil.showTip(getApplicationContext(), R.string.qq_login_fail);

        }

        @Override
        public void onCancel() {
            ToastUtil.showTip(getApplicationContext(), R.string.login_cancel);
        }
    }

    /**
     * Needs the openid that BaseUiListener stored on mTencent. Without it, the method shows a tip
     * and skips the server call.
     */
    private void loginQQWay(JSONObject json) {
        String openid = mTencent.getOpenId();
        if (TextUtils.isEmpty(openid)) {
            ToastUtil.showTip(getApplicationContext(), R.string.qq_fail);
            return;
        }
        LogUtil.d("==--", json.toString());

        //手机唯一标识
        String deviceId = SystemUtil.getOnlyOneId(getApplicationContext());
        //获取昵称
        String nickname = json.getString("nickname");
        //获取头像
        String figureurl1 = json.getString("figureurl_qq_2");
        // Uses figureurl_qq_2 when present; if it is empty, falls back to figureurl_2.
        String headimgurl = figureurl1;
        if (TextUtils.isEmpty(figureurl1)) {
            headimgurl = json.getString("figureurl_2");
        }
        //性别
        String gender = json.getString("gender");

        Map<String, Object> map = new HashMap<>();
        map.put("avatar", headimgurl);
        map.put("brand", RomUtils.getRomInfo().getName());
        map.put("nickName", nickname);
        map.put("deviceNumber", deviceId);
        // Clipboard text that starts with "U" is sent as the invite code; anything else sends an
        // empty string. The clipboard is read a second time for the stored value.
        if (ClipBoardUtil.paste().startsWith("U")) {
            map.put("inviteCode", ClipBoardUtil.paste());
        } else {
            map.put("inviteCode", "");
        }
        map.put("openid", openid);
        map.put("phoneModel", SystemUtil.getSystemModel());
        map.put("phoneType", "Android");
        map.put("registerType", 2);
        // A gender of "男" maps to 1; any other value maps to 2.
        map.put("sex", gender.equals("男") ? 1 : 2);
        // ParamUtil turns the map into request parameters. An error only shows a tip, and the
        // screen stays open so the user can retry.
        HttpData.getInstance().getLogin(ParamUtil.getParam(map), new Observer<LoginBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.showTip(getApplicationContext(), R.string.login_fail);
            }

            @Override
            public void onNext(LoginBean loginBean) {
                // Copies the returned userId and asrSwitch into the shared userBean. It also saves
                // the id as a string in preferences, and sets IsVip to true only when isVip equals
                // 1.
                MyApplication.userBean.setUserId(loginBean.getUserId());
                MyApplication.userBean.setAsrSwitch(loginBean.getAsrSwitch());//开通状态
                SharedPreferenceHelper.saveUserID(LoginActivity.this, loginBean.getUserId() + "");
                MyApplication.IsVip = loginBean.getIsVip() == 1 ? true : false;
                finish();
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only QQ login results are handled here; an OK result is routed to a new BaseUiListener so
        // onComplete runs.
        if (requestCode == com.tencent.connect.common.Constants.REQUEST_LOGIN) {
            if (resultCode == Activity.RESULT_OK) {
                Tencent.handleResultData(data, new BaseUiListener());
            }
            // super is reached only for the QQ login request code. Results for other request codes
            // are not forwarded.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    //QQ登录end...............................................

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static reference only if it still points to this screen, so a newer login
        // screen's reference survives.
        if (instance == this) instance = null;
    }

}
