/*
 * Forwards speech synthesis callbacks and text messages to the given Handler as Messages.
 * Synthesis data goes out with what 2 after the superclass handles it, speech progress with what 1
 * and progress in arg1, and finish with what 3 and the utterance id in obj. Text messages first
 * pass to the superclass, then go out with a caller-chosen what, default 0, and a trailing newline
 * added to obj.
 */
package com.almefen.transform.exame.callback;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

public class UiMessageListener extends MessageListener {

    private static final String TAG = "UiMessageListener";

    private Handler mainHandler;

    /**
     * 构造函数
     *
     * @param mainHandler Handler 必须是主线程的Handler
     */
    public UiMessageListener(Handler mainHandler) {
        this.mainHandler = mainHandler;
    }

    @Override
    public void onSynthesizeDataArrived(String utteranceId, byte[] audioData, int progress) {
        super.onSynthesizeDataArrived(utteranceId, audioData, progress);
        mainHandler.sendMessage(mainHandler.obtainMessage(2, progress, 0));
    }

    @Override
    public void onSpeechProgressChanged(String utteranceId, int progress) {
        mainHandler.sendMessage(mainHandler.obtainMessage(1, progress, 0));
    }

    @Override
    public void onSynthesizeFinish(String utteranceId) {
        mainHandler.sendMessage(mainHandler.obtainMessage(3, utteranceId));
    }


    /**
     * Sends a non-error message with what 0 by chaining through the two-argument overload.
     */
    protected void sendMessage(String message) {
        sendMessage(message, false);
    }

    @Override
    protected void sendMessage(String message, boolean isError) {
        sendMessage(message, isError, 0);
    }

    protected void sendMessage(String message, boolean isError, int what) {
        super.sendMessage(message, isError);
        // With a null handler the text still reaches the superclass but no Message is sent or
        // logged.
        if (mainHandler != null) {
            Message msg = Message.obtain();
            msg.what = what;
            msg.obj = message + "\n";
            mainHandler.sendMessage(msg);
            Log.i(TAG,message);
        }
    }
}
