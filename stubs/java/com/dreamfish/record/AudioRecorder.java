// Stand-in for the dreamfish record module's AudioRecorder: records 16 kHz mono 16-bit PCM from the
// microphone (android.media.AudioRecord), one .pcm part per start/resume; stopRecord joins the parts
// into <fileName>.wav and posts a FileNameEvent on EventBus.
package com.dreamfish.record;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Calls go createDefaultAudio, then startRecord, with pauseRecord and startRecord again as often
 * as needed, then stopRecord. Each start spawns a writer thread that loops while status is START.
 * Pause or stop changes status, stops the AudioRecord and joins the writer before going on, so the
 * part file is closed before the next part or the merge.
 */
public class AudioRecorder {
    public enum Status {
        STATUS_NO_READY, STATUS_READY, STATUS_START, STATUS_PAUSE
    }

    public interface RecordStreamListener {
        void recordOfByte(byte[] data, int begin, int end);
    }

    private static AudioRecorder audioRecorder;
    private volatile Status status = Status.STATUS_NO_READY;
    private AudioRecord audioRecord;
    private int bufferSize;
    private String fileName;
    private final List<String> parts = new ArrayList<>();
    private Thread writer;

    public static synchronized AudioRecorder getInstance() {
        if (audioRecorder == null) {
            audioRecorder = new AudioRecorder();
        }
        return audioRecorder;
    }

    public Status getStatus() {
        return status;
    }

    public void createDefaultAudio(String fileName) {
        bufferSize = AudioRecord.getMinBufferSize(PcmToWav.SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, PcmToWav.SAMPLE_RATE,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
        this.fileName = fileName;
        parts.clear();
        status = Status.STATUS_READY;
    }

    public void startRecord(final RecordStreamListener listener) {
        if (status == Status.STATUS_NO_READY || status == Status.STATUS_START) {
            throw new IllegalStateException("录音尚未初始化或正在录音");
        }
        final String part = FileUtil.getPcmFileAbsolutePath(fileName + "_" + parts.size());
        parts.add(part);
        audioRecord.startRecording();
        status = Status.STATUS_START;
        writer = new Thread(() -> writeData(part, listener));
        writer.start();
    }

    public void pauseRecord() {
        if (status != Status.STATUS_START) {
            throw new IllegalStateException("没有在录音");
        }
        status = Status.STATUS_PAUSE;
        endPart();
    }

    public void stopRecord() {
        if (status == Status.STATUS_NO_READY || status == Status.STATUS_READY) {
            throw new IllegalStateException("录音尚未开始");
        }
        status = Status.STATUS_NO_READY;
        endPart();
        audioRecord.release();
        audioRecord = null;
        if (PcmToWav.mergePCMFilesToWAVFile(parts, FileUtil.getWavFileAbsolutePath(fileName))) {
            for (String part : parts) {
                new File(part).delete();
            }
        }
        parts.clear();
        EventBus.getDefault().post(new FileNameEvent(fileName));
    }

    private void endPart() {
        audioRecord.stop();
        try {
            writer.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private void writeData(String part, RecordStreamListener listener) {
        byte[] data = new byte[bufferSize];
        try (FileOutputStream out = new FileOutputStream(part)) {
            while (status == Status.STATUS_START) {
                int n = audioRecord.read(data, 0, bufferSize);
                if (n > 0) {
                    out.write(data, 0, n);
                    if (listener != null) {
                        listener.recordOfByte(data, 0, n);
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
