/*
 * Holds the default synthesis mode for the Baidu TTS client, set to online-only.
 */
package com.almefen.transform.exame.util;

import com.baidu.tts.client.TtsMode;

/**
 * 合成模式：纯在线时不需要离线资源文件
 */
public interface IOfflineResourceConst {
    TtsMode DEFAULT_SDK_TTS_MODE = TtsMode.ONLINE;
}
