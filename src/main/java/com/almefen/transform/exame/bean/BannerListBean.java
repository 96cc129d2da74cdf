package com.almefen.transform.exame.bean;

/**
 * One banner: img is appended to ActivateBean.baseurl; type 1 opens link as a web address,
 * type 2 means link is a class name inside the app.
 */
public class BannerListBean extends BeanBean {
    private String img;
    private int type;
    private String link;

    public String getImg() {
        return img;
    }

    public int getType() {
        return type;
    }

    public String getLink() {
        return link;
    }
}
