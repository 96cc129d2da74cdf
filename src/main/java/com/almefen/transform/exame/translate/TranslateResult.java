/*
 * Holds a parsed translation reply; its fields are named exactly after the JSON keys so a
 * reflection-based parser can fill them, and any key absent from the reply leaves its field null.
 */
package com.almefen.transform.exame.translate;

import java.util.List;

/**
 * 翻译接口的返回：{"from","to","trans_result":[{"src","dst"}]}，出错时带error_code
 */
public class TranslateResult {
    private String error_code;
    private List<TransResultBean> trans_result;

    public String getError_code() {
        return error_code;
    }

    public List<TransResultBean> getTrans_result() {
        return trans_result;
    }

    public static class TransResultBean {
        private String dst;

        public String getDst() {
            return dst;
        }
    }
}
