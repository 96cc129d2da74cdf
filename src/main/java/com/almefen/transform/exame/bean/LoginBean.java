/*
 * Read-only login reply: the user id, asrSwitch and isVip are plain ints with no setters.
 */
package com.almefen.transform.exame.bean;

/**
 * 登录 (api/login, api/telphone/login, api/account/login).
 */
public class LoginBean extends BeanBean {
    private int userId;
    private int asrSwitch;
    private int isVip;

    public int getUserId() {
        return userId;
    }

    public int getAsrSwitch() {
        return asrSwitch;
    }

    public int getIsVip() {
        return isVip;
    }
}
