// Stand-in for the Baidu TTS SDK's engine info: names the stand-in tone synthesiser.
package com.baidu.tts.client;

public class SynthesizerTool {
    public static String getEngineInfo() {
        return "stand-in tone synthesizer, " + SpeechSynthesizer.SAMPLE_RATE + " Hz 16-bit mono PCM";
    }
}
