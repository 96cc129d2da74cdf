/*
 * Serializable holder, through BeanBean, for a vip flag, a times-limit flag, a banner list and an
 * ad platform, each kept in a plain field behind a getter and setter.
 */
package com.almefen.transform.exame.bean;

import java.util.List;

public class ToolBean extends BeanBean {

    /*是否vip*/
    private int isVip;

    /*访问次数是否受限*/
    private int isTimesLimit;
    /*首页banner*/
    private List<BannerListBean> bannerList;

    /**
     * 广告平台
     */
    private int adPlatform;

    /**
     * Here the ad platform is a primitive int that defaults to 0, unlike the nullable Integer in
     * AdvertisingBean.
     */
    public int getAdPlatform() {
        return adPlatform;
    }

    public void setAdPlatform(int adPlatform) {
        this.adPlatform = adPlatform;
    }

    public int getIsVip() {
        return isVip;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public int getIsTimesLimit() {
        return isTimesLimit;
    }

    public void setIsTimesLimit(int isTimesLimit) {
        this.isTimesLimit = isTimesLimit;
    }

    /**
     * Returns the stored list reference itself, so callers share it with this bean; it is null
     * until setBannerList runs.
     */
    public List<BannerListBean> getBannerList() {
        return bannerList;
    }

    public void setBannerList(List<BannerListBean> bannerList) {
        this.bannerList = bannerList;
    }
}
