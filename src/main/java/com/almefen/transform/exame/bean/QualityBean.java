/*
 * Mutable holder for one quality option: a title, hz, kbps and track ints, and a selection flag;
 * unlike the BeanBean subclasses it is not Serializable.
 */
package com.almefen.transform.exame.bean;

public class QualityBean {

    private String title;//标题
    private int hz;
    private int kbps;
    private int track;
    /**
     * The primitive fields default to 0 and false until their setters are called.
     */
    private boolean isSelect;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getHz() {
        return hz;
    }

    public void setHz(int hz) {
        this.hz = hz;
    }

    public int getKbps() {
        return kbps;
    }

    public void setKbps(int kbps) {
        this.kbps = kbps;
    }

    public int getTrack() {
        return track;
    }

    public void setTrack(int track) {
        this.track = track;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
