/*
 * Callback contract that reports decode progress as an int, then either success or failure.
 */
package com.almefen.transform.exame.callback;

/**
 * 音频转码回调
 */
public interface DecodeOperateInterface {
    void updateDecodeProgress(int progress);
    void  decodeSuccess();
    void  decodeFail();

}
