package com.almefen.transform.exame.bean;

/**
 * Final result of the speech recognizer ("asr.partial" params with result_type final_result).
 */
public class BaiduVoiceBean {
    private String best_result;

    public String getBest_result() {
        return best_result;
    }

    public void setBest_result(String best_result) {
        this.best_result = best_result;
    }
}
