package com.almefen.transform.exame.base;

import android.app.Application;

import com.almefen.transform.exame.bean.ActivateBean;

/**
 * Holds the process-wide state the screens share: the device login from the splash, the VIP flag
 * and the texts the server hands out.
 */
public class MyApplication extends Application {
    private static MyApplication instance;
    public static ActivateBean userBean;
    public static boolean IsVip;
    public static String shareUrl;
    public static String QQService;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
