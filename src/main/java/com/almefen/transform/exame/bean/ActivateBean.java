package com.almefen.transform.exame.bean;

/**
 * 设备激活 (api/activate): the logged-in user id, the ads/review switch and the banner image prefix.
 */
public class ActivateBean extends BeanBean {
    private int userId;
    /*0 无广告, 1 有广告*/
    private int asrSwitch;
    /*banner图片地址前缀*/
    private String baseurl;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getAsrSwitch() {
        return asrSwitch;
    }

    public void setAsrSwitch(int asrSwitch) {
        this.asrSwitch = asrSwitch;
    }

    public String getBaseurl() {
        return baseurl;
    }
}
