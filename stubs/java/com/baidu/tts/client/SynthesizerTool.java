// Stand-in for the Baidu TTS SDK's engine info: names the program the stand-in synthesiser runs.
package com.baidu.tts.client;

public class SynthesizerTool {
    public static String getEngineInfo() {
        return "espeak-ng (cmn), " + SpeechSynthesizer.SAMPLE_RATE + " Hz 16-bit mono PCM";
    }
}
