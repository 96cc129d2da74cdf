package com.almefen.transform.exame.bean;

/**
 * desc : 分享
 */
public class ShareLayoutBean extends BeanBean {
    /**
     * The public fields are set only by this constructor, since there is no no-argument
     * constructor.
     */
    public String name;
    public int resId;

    /**
     * Constructor
     *
     * @param name  分享名字
     * @param resId 分享资源id
     */
    public ShareLayoutBean(String name, int resId) {
        this.name = name;
        this.resId = resId;
    }
}
