package com.almefen.transform.exame.audio;

import android.widget.EditText;

import com.almefen.transform.exame.R;
import com.almefen.transform.exame.bean.FileBean;
import com.almefen.transform.exame.ui.tool.RecorderActivity;
import com.dreamfish.record.AudioRecorder;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class RecordTest extends AudioTestBase {
    @Test
    public void recordsPausesResumesRenamesAndSaves() throws Exception {
        // a microphone that delivers audio in real time: 32 bytes per ms at 16 kHz mono 16-bit
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                try {
                    Thread.sleep(size / 32);
                } catch (InterruptedException ignored) {
                }
                return size;
            }
        });
        RecorderActivity a = Robolectric.buildActivity(RecorderActivity.class).setup().get();
        click(a.findViewById(R.id.title_tv_right));
        assertEquals("请先开始录音", ShadowToast.getTextOfLatestToast());

        click(a.findViewById(R.id.recorder_start));
        assertEquals(AudioRecorder.Status.STATUS_START, AudioRecorder.getInstance().getStatus());
        Thread.sleep(400);
        click(a.findViewById(R.id.recorder_start));
        assertEquals(AudioRecorder.Status.STATUS_PAUSE, AudioRecorder.getInstance().getStatus());
        click(a.findViewById(R.id.recorder_start));
        Thread.sleep(400);
        click(a.findViewById(R.id.title_iv_right));
        ((EditText) a.findViewById(R.id.title_tv_title)).setText("会议");
        click(a.findViewById(R.id.title_tv_right));
        click(dialog().findViewById(R.id.btn_sure));
        until(() -> file(3) != null);
        FileBean.FileListBean saved = file(3);
        assertEquals("会议.wav", saved.getFileName());
        long size = new File(saved.getFilePath()).length();
        assertTrue(size + "", size > 44 + 2 * 300 * 32 && size < 44 + 2 * 700 * 32);
        until(() -> "00:00:00".equals(text(a.findViewById(R.id.recorder_time))));
        assertEquals(AudioRecorder.Status.STATUS_NO_READY, AudioRecorder.getInstance().getStatus());
    }
}
