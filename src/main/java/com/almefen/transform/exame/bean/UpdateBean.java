/*
 * Serializable holder for a version status int and a download URL string, both set and read
 * through plain accessors.
 */
package com.almefen.transform.exame.bean;

public class UpdateBean extends BeanBean {
    private int verStatus;

    private String downUrl;

    public int getVerStatus() {
        return verStatus;
    }

    public void setVerStatus(int status) {
        this.verStatus = status;
    }

    public String getDownUrl() {
        return downUrl;
    }

    public void setDownUrl(String downUrl) {
        this.downUrl = downUrl;
    }
}
