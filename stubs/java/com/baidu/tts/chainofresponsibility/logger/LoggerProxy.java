// Stand-in for the Baidu TTS SDK's log switch: turns the stand-in synthesiser's logcat lines on or off.
package com.baidu.tts.chainofresponsibility.logger;

public class LoggerProxy {
    public static volatile boolean printable;

    public static void printable(boolean enable) {
        printable = enable;
    }
}
