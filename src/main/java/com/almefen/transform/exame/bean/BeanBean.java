/*
 * Empty Serializable base that the other beans extend so they can be serialized.
 */
package com.almefen.transform.exame.bean;

import java.io.Serializable;

/**
 * bean基类
 */
public class BeanBean implements Serializable {

    private static final long serialVersionUID = -3487370318362864922L;

}
