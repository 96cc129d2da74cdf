/*
 * Serializable holder for a free time value and a times-limit flag, both primitive ints that
 * default to 0.
 */
package com.almefen.transform.exame.bean;

public class VisitBean extends BeanBean {
    private int freeTime;//免费时间

    private int isTimesLimit;//访问次数是否受限

    public int getIsTimesLimit() {
        return isTimesLimit;
    }

    public void setIsTimesLimit(int isTimesLimit) {
        this.isTimesLimit = isTimesLimit;
    }

    public int getFreeTime() {
        return freeTime;
    }

    public void setFreeTime(int freeTime) {
        this.freeTime = freeTime;
    }
}
