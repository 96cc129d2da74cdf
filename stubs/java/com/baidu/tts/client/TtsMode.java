// Stand-in for the Baidu TTS SDK's engine mode: the stand-in synthesiser works the same in both.
package com.baidu.tts.client;

public enum TtsMode {
    ONLINE, MIX
}
