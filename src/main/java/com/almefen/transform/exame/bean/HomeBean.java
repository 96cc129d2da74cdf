package com.almefen.transform.exame.bean;

import java.util.List;

/**
 * 首页 (api/index): banners, login app ids, VIP state, the user's recent files and the service QQ.
 */
public class HomeBean extends BeanBean {
    private List<BannerListBean> bannerList;
    private String qqAppID;
    private String qqAppSecret;
    private String wxAppID;
    private String wxAppSecret;
    private int isVip;
    private List<UserFileListBean> userFileList;
    private String qq;

    public List<BannerListBean> getBannerList() {
        return bannerList;
    }

    public String getQqAppID() {
        return qqAppID;
    }

    public String getQqAppSecret() {
        return qqAppSecret;
    }

    public String getWxAppID() {
        return wxAppID;
    }

    public String getWxAppSecret() {
        return wxAppSecret;
    }

    public int getIsVip() {
        return isVip;
    }

    public List<UserFileListBean> getUserFileList() {
        return userFileList;
    }

    public String getQq() {
        return qq;
    }

    /**
     * A file record as in FileBean.FileListBean; also built on the device for local audio files.
     */
    public static class UserFileListBean extends FileBean.FileListBean {
    }
}
