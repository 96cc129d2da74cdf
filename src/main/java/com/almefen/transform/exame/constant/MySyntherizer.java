/*
 * Builds and drives one speech-synthesis engine: the constructor applies an InitConfig, batchSpeak
 * queues texts, and release frees the engine. Status and error text is always logged and, when a
 * Handler was given, also posted to it.
 */
package com.almefen.transform.exame.constant;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Pair;

import com.almefen.transform.exame.util.LogUtil;
import com.baidu.tts.client.SpeechSynthesizer;

import java.util.List;
import java.util.Map;

/**
 * 合成引擎的封装：按InitConfig初始化，批量合成
 */
public class MySyntherizer {
    private SpeechSynthesizer mSpeechSynthesizer;
    private Handler mainHandler;

    public MySyntherizer(Context context, InitConfig config, Handler mainHandler) {
        this.mainHandler = mainHandler;
        init(config);
    }

    private boolean init(InitConfig config) {
        mSpeechSynthesizer = SpeechSynthesizer.getInstance();
        mSpeechSynthesizer.setSpeechSynthesizerListener(config.getListener());
        mSpeechSynthesizer.setAppId(config.getAppId());
        mSpeechSynthesizer.setApiKey(config.getAppKey(), config.getSecretKey());
        if (config.getSn() != null) {
            mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_AUTH_SN, config.getSn());
        }
        // The extra params go in before initTts so the engine starts with them.
        for (Map.Entry<String, String> e : config.getParams().entrySet()) {
            mSpeechSynthesizer.setParam(e.getKey(), e.getValue());
        }
        int result = mSpeechSynthesizer.initTts(config.getTtsMode());
        // A result of 0 is success; any other value is reported with its error code.
        sendToUiThread(result == 0 ? "合成引擎初始化成功" : "【error】initTts 初始化失败 + errorCode：" + result);
        return result == 0;
    }

    /**
     * 批量合成，每段的utteranceId原样交给监听器
     */
    public int batchSpeak(List<Pair<String, String>> texts) {
        int result = 0;
        for (Pair<String, String> text : texts) {
            // Stops at the first non-zero code: if the second of three speak calls fails, the
            // third is never queued and that code is returned. An empty list returns 0.
            result = mSpeechSynthesizer.speak(text.first, text.second);
            if (result != 0) {
                sendToUiThread("【error】speak errorCode：" + result);
                break;
            }
        }
        return result;
    }

    public int setStereoVolume(float leftVolume, float rightVolume) {
        return mSpeechSynthesizer.setStereoVolume(leftVolume, rightVolume);
    }

    public void release() {
        mSpeechSynthesizer.release();
    }

    private void sendToUiThread(String message) {
        LogUtil.d("MySyntherizer", message);
        if (mainHandler != null) {
            // Posted with what 0 and the text as obj; without a handler the message is only
            // logged.
            mainHandler.sendMessage(Message.obtain(mainHandler, 0, message));
        }
    }
}
