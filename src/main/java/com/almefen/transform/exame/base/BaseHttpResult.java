package com.almefen.transform.exame.base;

/**
 * The envelope of every server reply: code 200 means success, attr carries the data.
 */
public class BaseHttpResult<T> {
    private int code;
    private String msg;
    private T attr;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getAttr() {
        return attr;
    }

    @Override
    public String toString() {
        return "BaseHttpResult{code=" + code + ", msg='" + msg + "', attr=" + attr + "}";
    }
}
