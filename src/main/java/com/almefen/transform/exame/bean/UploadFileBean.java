/*
 * Serializable holder for a chinese string plus nullable isBreak and pollingTime Integers, each
 * exposed through a getter and setter.
 */
package com.almefen.transform.exame.bean;

public class UploadFileBean extends BeanBean {
    private String chinese;
    /**
     * 是否断续进行识别
     */
    private Integer isBreak;
    /**
     * 轮询时间
     */
    private Integer pollingTime;

    /**
     * Returns null when never set, so unboxing it straight into an int would throw
     * NullPointerException.
     */
    public Integer getPollingTime() {
        return pollingTime;
    }

    public void setPollingTime(Integer pollingTime) {
        this.pollingTime = pollingTime;
    }

    public String getChinese() {
        return chinese;
    }

    public void setChinese(String chinese) {
        this.chinese = chinese;
    }

    public Integer getIsBreak() {
        return isBreak;
    }

    public void setIsBreak(Integer isBreak) {
        this.isBreak = isBreak;
    }
}
