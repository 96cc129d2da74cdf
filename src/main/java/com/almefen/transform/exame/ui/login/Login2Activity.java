/*
 * Login screen offering three routes: phone number with an SMS code, a WeChat authorization
 * request and QQ login. On the phone route, send_verify_tv calls getCode, whose success starts a
 * 60-second countdown on that button; login_wx_tv checks both fields and calls getLogin. On the QQ
 * route, loginQQ opens the QQ SDK login, BaseUiListener stores the openid and token and fetches
 * the profile, and loginQQWay posts the profile to the server. Both server logins store the user
 * id, ASR switch and VIP flag in MyApplication and SharedPreferences, then finish. loginToWeiXin
 * only sends the authorization request.
 */
package com.almefen.transform.exame.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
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
import com.almefen.transform.exame.bean.BaseBean;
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

public class Login2Activity extends BaseActivity {
    //微信
    private IWXAPI mWxApi;
    // QQ登录对象
    private Tencent mTencent;
    @BindView(R.id.login_name)
    EditText login_name;
    @BindView(R.id.login_pass)
    EditText login_pass;
    @BindView(R.id.send_verify_tv)
    TextView mSendVerifyTv;
    /**
     * Null while no countdown runs; onFinish sets it back to null.
     */
    private CountDownTimer mCountDownTimer;
    /**
     * Set in initData and cleared in onDestroy only when it still points to this activity, so an
     * older screen being destroyed does not clear a newer one.
     */
    public static Activity instance;


    @Override
    protected int getLayoutId() {

        return R.layout.activity_login2;
    }

    @Override
    protected void initData() {
        //注册APP到微信
        mWxApi = WXAPIFactory.createWXAPI(this, Constant.WX_APP_ID);
        mWxApi.registerApp(Constant.WX_APP_ID);
        // Built with the application context, so the Tencent instance does not hold this activity.
        mTencent = Tencent.createInstance(Constant.QQ_APP_ID, this.getApplicationContext());
        instance=this;
    }

    @OnClick({R.id.login_close, R.id.login_iv, R.id.login_wx_tv,R.id.login_qq_iv, R.id.send_verify_tv})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.login_qq_iv:
                loginQQ();

                break;
            case R.id.login_iv:
                loginToWeiXin();

                break;

            case R.id.login_wx_tv:

                // Only emptiness is checked; the server validates the number and the code.
                if (TextUtils.isEmpty(login_name.getText().toString())) {
                    ToastUtil.showTip("请输入手机号");
                    return;
                }

                if (TextUtils.isEmpty(login_pass.getText().toString())) {
                    ToastUtil.showTip("请输入验证码");
                    return;
                }

                getLogin(login_name.getText().toString(), login_pass.getText().toString());
                break;

            case R.id.send_verify_tv:
                if (TextUtils.isEmpty(login_name.getText().toString())) {
                    ToastUtil.showTip("请输入手机号");
                    return;
                }
                // The number is read again inside getCode, so whatever is in the field at that
                // moment is sent.
                getCode();
                break;
            case R.id.login_close:
                finish();
                break;


            default:
                break;
        }
    }

    /**
     * Phone and code go in one request; a failure only shows the login-failed toast and leaves the
     * screen open.
     */
    private void getLogin(String telphone, String code) {
        Map<String, Object> map = new HashMap<>();
        map.put("telphone", telphone);
        map.put("code", code);
        HttpData.getInstance().getPhoneLogin(ParamUtil.getParam(map), new Observer<LoginBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.showTip(getApplicationContext(), R.string.login_fail);
            }

            @Override
            public void onNext(LoginBean loginBean) {
                MyApplication.userBean.setUserId(loginBean.getUserId());
                MyApplication.userBean.setAsrSwitch(loginBean.getAsrSwitch());
                SharedPreferenceHelper.saveUserID(Login2Activity.this, loginBean.getUserId() + "");
                // VIP is true only when the server returns 1; any other value means false.
                MyApplication.IsVip = loginBean.getIsVip()==1? true : false;
                // Also finishes LoginActivity, if it is still there, so that back does not return
                // to it.
                if (LoginActivity.instance != null) LoginActivity.instance.finish();
                finish();
            }
        });
    }

    /**
     * The countdown starts only after the server accepts the request, so a failed send leaves the
     * button clickable.
     */
    private void getCode() {
        Map<String, Object> map = new HashMap<>();
        map.put("telphone", login_name.getText().toString());
        HttpData.getInstance().getCode(ParamUtil.getParam(map), new Observer<BaseBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.showTip("验证码发送失败");
            }

            @Override
            public void onNext(BaseBean baseBean) {
                startCountDown();
                ToastUtil.showTip("验证码发送成功");
            }
        });
    }

    /**
     * The button stays unclickable for 60000 ms and its text is updated once a second, e.g. with
     * 45000 ms left it shows 45 followed by the seconds suffix.
     */
    private void startCountDown() {
        mSendVerifyTv.setClickable(false);
        mCountDownTimer = new CountDownTimer(60 * 1000, 1000L) {
            public void onTick(long millisUntilFinished) {
                String str = (millisUntilFinished / 1000L) + "秒";
                mSendVerifyTv.setText(str);
            }

            public void onFinish() {
                mSendVerifyTv.setClickable(true);
                mSendVerifyTv.setText(R.string.get_code_one);
                // Nulling the timer here means onDestroy finds nothing left to cancel.
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                    mCountDownTimer = null;
                }
            }
        }.start();
    }

    private void loginToWeiXin() {
        // Without WeChat installed, only a toast is shown and no request is sent.
        if (mWxApi != null && mWxApi.isWXAppInstalled()) {
            SendAuth.Req req = new SendAuth.Req();
            // Asks for the user-info scope; state is returned unchanged with the response.
            req.scope = "snsapi_userinfo";
            req.state = "wechat_sdk_微信登录";
            mWxApi.sendReq(req);
        } else {
            ToastUtil.showTip(getApplicationContext(), "未安装微信");
        }
    }

    private void loginQQ() {
        // A still-valid session is logged out first, so every tap runs a fresh authorization.
        if (!mTencent.isSessionValid()) {
            mTencent.login(this, "all", new BaseUiListener());
        } else {
            mTencent.logout(this);
            mTencent.login(this, "all", new BaseUiListener());
        }
    }

    /**
     * Receives the QQ login result, either directly from login or through onActivityResult.
     */
    private class BaseUiListener implements IUiListener {

        @Override
        public void onComplete(Object response) {
            // A parse failure here is only printed; the token then lacks the openid, and
            // loginQQWay stops on the empty id.
            try {
                String openId = ((org.json.JSONObject) response).getString("openid");
                mTencent.setOpenId(openId);
                mTencent.setAccessToken(((org.json.JSONObject) response).getString("access_token"),
                        ((org.json.JSONObject) response).getString("expires_in"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            //获取用户信息
            QQToken qqToken = mTencent.getQQToken();
            UserInfo userInfo = new UserInfo(getApplicationContext(), qqToken);
            userInfo.getUserInfo(new IUiListener() {
                @Override
                public void onComplete(Object response) {
                    try {
                        // An empty reply, a reply fastjson cannot parse, or any exception in
                        // loginQQWay all end with the login-failed toast.
                        if (!TextUtils.isEmpty(response.toString())) {
                            JSONObject obj = JSON.parseObject(response.toString());
                            loginQQWay(obj);
                        } else {
                            ToastUtil.showTip(getApplicationContext(), R.string.login_fail);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        //解析出错
                        ToastUtil.showTip(getApplicationContext(), R.string.login_fail);
                    }
                }

                @Override
                public void onError(UiError uiError) {
                    LogUtil.d("==--",uiError.errorMessage);
                    ToastUtil.showTip(getApplicationContext(), R.string.login_fail);
                }

                @Override
                public void onCancel() {
                    ToastUtil.showTip(getApplicationContext(), R.string.login_cancel);
                }
            });
        }

        @Override
        public void onError(UiError uiError) {
            ToastUtil.showTip(getApplicationContext(), R.string.qq_login_fail);
        }

        @Override
        public void onCancel() {
            ToastUtil.showTip(getApplicationContext(), R.string.login_cancel);
        }
    }

    /**
     * Turns the QQ profile into a register-or-login request and stores the returned user like
     * getLogin does.
     */
    private void loginQQWay(JSONObject object) {
        String openId = mTencent.getOpenId();
        if (TextUtils.isEmpty(openId)) {
            ToastUtil.showTip(getApplicationContext(), R.string.qq_fail);
            return;
        }
        LogUtil.d("==--", ""+object.toString());
        String deviceNumber = SystemUtil.getOnlyOneId(getApplicationContext());
        String nickName = object.getString("nickname");
        String avatar = object.getString("figureurl_qq_2");
        // Falls back to the figureurl_2 avatar when the figureurl_qq_2 one is empty.
        if (TextUtils.isEmpty(avatar)) {
            avatar = object.getString("figureurl_2");
        }
        String sex = object.getString("gender");
        Map<String, Object> map = new HashMap<>();
        map.put("avatar", avatar);
        map.put("brand", RomUtils.getRomInfo().getName());
        map.put("nickName", nickName);
        map.put("deviceNumber", deviceNumber);
        String code = ClipBoardUtil.paste();
        // Clipboard text is sent as an invite code only when it starts with "U"; otherwise an
        // empty code is sent.
        if (code.startsWith("U")) {
            map.put("inviteCode", ClipBoardUtil.paste());
        } else {
            map.put("inviteCode", "");
        }
        map.put("openid",openId);
        map.put("phoneModel", SystemUtil.getSystemModel());
        map.put("phoneType", "Android");
        map.put("registerType", 2);
        // A gender equal to the string checked here is sent as 1; any other value is sent as 2.
        map.put("sex", sex.equals("男") ? 1 : 2);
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
                MyApplication.userBean.setUserId(loginBean.getUserId());
                MyApplication.userBean.setAsrSwitch(loginBean.getAsrSwitch());
                SharedPreferenceHelper.saveUserID(Login2Activity.this, loginBean.getUserId() + "");
                MyApplication.IsVip = loginBean.getIsVip()==1? true : false;
                // Unlike getLogin, this does not finish LoginActivity.instance.
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops the pending ticks from writing to the button after the activity is
        // gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        if (instance == this) instance = null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the QQ login request code is handled here; the result is fed into a new
        // BaseUiListener, which runs the same flow as a direct login callback.
        if (requestCode == com.tencent.connect.common.Constants.REQUEST_LOGIN) {
            // Cancelled results are not passed to the listener.
            if (resultCode == Activity.RESULT_OK) {
                Tencent.handleResultData(data, new BaseUiListener());
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
