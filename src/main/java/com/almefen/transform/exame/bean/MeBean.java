/*
 * Read-only profile reply: every field has only a getter, so the values stay as loaded. Flags such
 * as isVip and isRead are ints, not booleans.
 */
package com.almefen.transform.exame.bean;

/**
 * 我的 (api/personal/index): profile, VIP expiry, unread feedback replies (isRead) and the
 * service, share and help-centre settings. advertTime is in seconds.
 */
public class MeBean extends BeanBean {
    private String qq;
    private String shareUrl;
    private String avatar;
    private String nickName;
    private int userId;
    private int isVip;
    /**
     * Kept as text; nothing here parses it into a date.
     */
    private String vipTime;
    private int isRead;
    /**
     * Seconds, so 30 becomes 30,000 when passed to a millisecond-based API.
     */
    private int advertTime;
    private String businessContacts;
    private String helpCenter;
    private String shareDesc;
    private String shareTitle;

    public String getQq() {
        return qq;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickName() {
        return nickName;
    }

    public int getUserId() {
        return userId;
    }

    public int getIsVip() {
        return isVip;
    }

    public String getVipTime() {
        return vipTime;
    }

    public int getIsRead() {
        return isRead;
    }

    public int getAdvertTime() {
        return advertTime;
    }

    public String getBusinessContacts() {
        return businessContacts;
    }

    public String getHelpCenter() {
        return helpCenter;
    }

    public String getShareDesc() {
        return shareDesc;
    }

    public String getShareTitle() {
        return shareTitle;
    }
}
