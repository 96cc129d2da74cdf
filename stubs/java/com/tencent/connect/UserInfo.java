// Local stand-in for the QQ Connect SDK's profile request: no QQ service here, so the profile of the local
// identity signed in by Tencent.login is made from its openid (plain nickname, no pictures, gender from the id).
package com.tencent.connect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

public class UserInfo {
    private final QQToken token;

    public UserInfo(Context context, QQToken token) {
        this.token = token;
    }

    public void getUserInfo(IUiListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        String openId = token.getOpenId();
        if (!token.isSessionValid() || openId == null) {
            main.post(() -> listener.onError(new UiError(-1, "QQ未登录", null)));
            return;
        }
        JSONObject profile = new JSONObject();
        try {
            profile.put("nickname", "QQ用户" + openId.substring(0, 6))
                    .put("figureurl_qq_2", "").put("figureurl_2", "")
                    .put("gender", Character.digit(openId.charAt(31), 16) % 2 == 0 ? "男" : "女");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        main.post(() -> listener.onComplete(profile));
    }
}
