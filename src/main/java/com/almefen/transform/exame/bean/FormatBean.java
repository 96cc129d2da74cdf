package com.almefen.transform.exame.bean;

/**
 * One output format of the extraction screen ("MP3", "WAV", "M4A").
 */
public class FormatBean {
    private String type;
    private boolean isSelect;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
