package com.almefen.transform.exame.constant;

import com.alibaba.fastjson.JSON;

import java.util.Map;

public class ParamUtil {
    /**
     * The request's parameters as one JSON object, the text that HttpData encrypts.
     */
    public static String getParam(Map map) {
        return JSON.toJSONString(map);
    }
}
