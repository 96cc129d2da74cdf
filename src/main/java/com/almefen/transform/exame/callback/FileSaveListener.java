/*
 * Adds saving to the synthesis callbacks: each utterance opens its own output stream at start,
 * appends every audio chunk and closes on finish or error. Each of the four overrides then passes
 * the event on to the parent.
 */
package com.almefen.transform.exame.callback;

import android.os.Handler;

import com.baidu.tts.client.SpeechError;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 把每段合成的PCM数据存为 destDir/output-<utteranceId>.pcm，文件关闭后才通知合成完成
 */
public class FileSaveListener extends UiMessageListener {

    private final String destDir;
    private FileOutputStream out;

    public FileSaveListener(Handler mainHandler, String destDir) {
        super(mainHandler);
        this.destDir = destDir;
    }

    @Override
    public void onSynthesizeStart(String utteranceId) {
        try {
            // Opening throws FileNotFoundException when destDir does not exist. The error is
            // reported, and chunks are dropped while out is null.
            out = new FileOutputStream(new File(destDir, "output-" + utteranceId + ".pcm"));
        } catch (IOException e) {
            sendMessage("创建文件失败:" + e.getMessage(), true);
        }
        super.onSynthesizeStart(utteranceId);
    }

    @Override
    public void onSynthesizeDataArrived(String utteranceId, byte[] audioData, int progress) {
        try {
            if (out != null) {
                out.write(audioData);
            }
        } catch (IOException e) {
            sendMessage("写入文件失败:" + e.getMessage(), true);
        }
        super.onSynthesizeDataArrived(utteranceId, audioData, progress);
    }

    @Override
    public void onSynthesizeFinish(String utteranceId) {
        close();
        super.onSynthesizeFinish(utteranceId);
    }

    @Override
    public void onError(String utteranceId, SpeechError speechError) {
        // Closing on error as well keeps a failed utterance from leaving the stream open for the
        // next one.
        close();
        super.onError(utteranceId, speechError);
    }

    private void close() {
        if (out != null) {
            try {
                out.close();
            } catch (IOException e) {
                sendMessage("关闭文件失败:" + e.getMessage(), true);
            }
            // Reset even after a failed close, so a second call, such as finish after error, does
            // nothing.
            out = null;
        }
    }
}
