package com.almefen.transform.exame.bean;

/**
 * One target format offered in the conversion dialog, e.g. "MP3", and whether it is ticked.
 */
public class TransFormBean {
    private String name;
    private boolean check;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    @Override
    public String toString() {
        return "TransFormBean{name='" + name + "', check=" + check + "}";
    }
}
