/*
 * Plain holder for two nullable Integer values, an ad place id and an ad platform, each read and
 * written through its own getter and setter.
 */
package com.almefen.transform.exame.bean;

public class AdvertisingBean {
    /**
     * 广告位置
     */
    private Integer adPlaceId;

    /**
     * 广告平台
     */
    private Integer adPlatform;

    public Integer getAdPlaceId() {
        return adPlaceId;
    }

    public void setAdPlaceId(Integer adPlaceId) {
        this.adPlaceId = adPlaceId;
    }

    public Integer getAdPlatform() {
        return adPlatform;
    }

    public void setAdPlatform(Integer adPlatform) {
        this.adPlatform = adPlatform;
    }

}
