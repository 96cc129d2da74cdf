// Local stand-in for the QQ Connect SDK's Tencent entry point (QQ sign-in): there is no QQ service here, so
// login signs in a local identity of this device (openid = MD5 of ANDROID_ID + app id, a fresh random token)
// and the app's own login flow runs. Sharing to QQ still answers with an error.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.tencent.connect.auth.QQToken;

import org.json.JSONObject;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.SecureRandom;

public class Tencent {
    public static final int ERROR_UNAVAILABLE = -6;
    private static final String EXPIRES_IN = "7776000";
    private final QQToken token = new QQToken();
    private final String appId;
    private final Context context;

    private Tencent(String appId, Context context) {
        this.appId = appId;
        this.context = context;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId, context);
    }

    public int login(Activity activity, String scope, IUiListener listener) {
        JSONObject answer = new JSONObject();
        try {
            String device = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            byte[] md5 = MessageDigest.getInstance("MD5").digest((device + appId).getBytes("UTF-8"));
            String accessToken = String.format("%032X", new BigInteger(128, new SecureRandom()));
            token.setOpenId(String.format("%032X", new BigInteger(1, md5)));
            token.setAccessToken(accessToken, EXPIRES_IN);
            answer.put("openid", token.getOpenId()).put("access_token", accessToken).put("expires_in", EXPIRES_IN);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(answer));
        return 0;
    }

    public void logout(Context context) {
        token.setOpenId(null);
        token.setAccessToken(null, "0");
    }

    public boolean isSessionValid() {
        return token.isSessionValid();
    }

    public void setOpenId(String openId) {
        token.setOpenId(openId);
    }

    public String getOpenId() {
        return token.getOpenId();
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        token.setAccessToken(accessToken, expiresIn);
    }

    public QQToken getQQToken() {
        return token;
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        listener.onError(new UiError(ERROR_UNAVAILABLE, "QQ分享服务不可用", null));
    }

    /** No QQ screen is ever opened, so no result belongs to this SDK. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    /** A result without QQ's answer counts as cancelled. */
    public static boolean handleResultData(Intent data, IUiListener listener) {
        listener.onCancel();
        return false;
    }
}
