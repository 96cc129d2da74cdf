/*
 * Loads the speech-synthesis credentials once from string resources and hands them out through a
 * lazily created, process-wide singleton. getInstance uses double-checked locking over a volatile
 * field, so concurrent first callers build only one instance. Only the Context of the first
 * successful call is read; later contexts are ignored.
 */
package com.almefen.transform.exame.util;

import android.content.Context;
import android.text.TextUtils;

import com.almefen.transform.exame.R;

/**
 * 读取合成引擎的appId/appKey/secretKey/sn（res/values的tts_*），缺少时抛出AuthCheckException
 */
public class Auth {
    private static volatile Auth instance;
    private final String appId;
    private final String appKey;
    private final String secretKey;
    private final String sn;

    private Auth(Context context) {
        appId = context.getString(R.string.tts_app_id);
        appKey = context.getString(R.string.tts_app_key);
        secretKey = context.getString(R.string.tts_secret_key);
        String s = context.getString(R.string.tts_sn);
        // An empty sn becomes null, so callers can test for its absence with a null check.
        sn = TextUtils.isEmpty(s) ? null : s;
        // Only the three keys are required, and a missing sn does not throw. When this throws,
        // instance stays null and the next getInstance call tries again.
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey) || TextUtils.isEmpty(secretKey)) {
            throw new AuthCheckException("请在 tts_strings.xml 中填写 appId、appKey、secretKey");
        }
    }

    public static Auth getInstance(Context context) {
        if (instance == null) {
            synchronized (Auth.class) {
                if (instance == null) {
                    instance = new Auth(context);
                }
            }
        }
        return instance;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public String getSn() {
        return sn;
    }

    public static class AuthCheckException extends RuntimeException {
        public AuthCheckException(String message) {
            super(message);
        }
    }
}
