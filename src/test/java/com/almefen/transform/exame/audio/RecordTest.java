/*
 * Drives the recorder screen under Robolectric with a fake microphone, then checks the recorder's
 * status, the saved file and the timer. The @Before hook installs an audio source that paces reads
 * like real hardware, so the byte length of a saved recording follows from how long the test
 * sleeps. Each test clicks the screen's views in order and waits on results that arrive later.
 * Both tests read the shared AudioRecorder singleton's status, which must be back to not-ready
 * once a recording is saved or the screen is left.
 */
package com.almefen.transform.exame.audio;

import android.os.Looper;
import android.widget.EditText;

import com.almefen.transform.exame.R;
import com.almefen.transform.exame.bean.FileBean;
import com.almefen.transform.exame.ui.tool.RecorderActivity;
import com.dreamfish.record.AudioRecorder;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RecordTest extends AudioTestBase {
    @Before
    public void realTimeMicrophone() {
        // a microphone that delivers audio in real time: 32 bytes per ms at 16 kHz mono 16-bit
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                try {
                    // Sleeps one millisecond per 32 bytes, since 16000 samples a second at 2 bytes
                    // each is 32000 bytes a second. A 1280-byte read waits 40 ms, and with integer
                    // division a read of under 32 bytes does not wait at all.
                    Thread.sleep(size / 32);
                } catch (InterruptedException ignored) {
                }
                // Every request is reported as fully filled, so the buffer's bytes become the
                // recording's content.
                return size;
            }
        });
    }

    @Test
    public void recordsPausesResumesRenamesAndSaves() throws Exception {
        RecorderActivity a = Robolectric.buildActivity(RecorderActivity.class).setup().get();
        // Saving before anything was recorded must be refused with a toast.
        click(a.findViewById(R.id.title_tv_right));
        assertEquals("请先开始录音", ShadowToast.getTextOfLatestToast());

        click(a.findViewById(R.id.recorder_start));
        assertEquals(AudioRecorder.Status.STATUS_START, AudioRecorder.getInstance().getStatus());
        Thread.sleep(400);
        // A second click on the same button pauses, and the third click resumes recording.
        click(a.findViewById(R.id.recorder_start));
        assertEquals(AudioRecorder.Status.STATUS_PAUSE, AudioRecorder.getInstance().getStatus());
        click(a.findViewById(R.id.recorder_start));
        Thread.sleep(400);
        click(a.findViewById(R.id.title_iv_right));
        ((EditText) a.findViewById(R.id.title_tv_title)).setText("会议");
        click(a.findViewById(R.id.title_tv_right));
        click(dialog().findViewById(R.id.btn_sure));
        // The file list entry appears only after saving finishes, so the test waits for it instead
        // of reading it at once.
        until(() -> file(3) != null);
        FileBean.FileListBean saved = file(3);
        assertEquals("会议.wav", saved.getFileName());
        long size = new File(saved.getFilePath()).length();
        // Two spans of about 400 ms were recorded, so the data lies between 2 × 300 and 2 × 700 ms
        // at 32 bytes each, plus the 44-byte header. That is between 19244 and 44844 bytes, wide
        // enough for sleep and scheduling jitter.
        assertTrue(size + "", size > 44 + 2 * 300 * 32 && size < 44 + 2 * 700 * 32);
        // After saving, the timer resets to zero and the recorder is released.
        until(() -> "00:00:00".equals(text(a.findViewById(R.id.recorder_time))));
        assertEquals(AudioRecorder.Status.STATUS_NO_READY, AudioRecorder.getInstance().getStatus());
    }

    @Test
    public void savesUnderTheDialogsNameAndStopsWhenLeftUnsaved() throws Exception {
        ActivityController<RecorderActivity> c = Robolectric.buildActivity(RecorderActivity.class).setup();
        RecorderActivity a = c.get();
        click(a.findViewById(R.id.recorder_start));
        Thread.sleep(300);
        click(a.findViewById(R.id.title_tv_right));
        ((EditText) dialog().findViewById(R.id.file_search_et)).setText("访谈");
        click(dialog().findViewById(R.id.btn_sure));
        until(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("访谈.wav", file(3).getFileName());

        click(a.findViewById(R.id.recorder_start));
        // Waits until the timer has advanced, which proves a new recording is running before the
        // screen is left.
        until(() -> !"00:00:00".equals(text(a.findViewById(R.id.recorder_time))));
        click(a.findViewById(R.id.title_layout_back));
        // Confirms leaving without saving; the lifecycle calls that follow must stop the recorder.
        click(dialog().findViewById(R.id.btn_sure));
        c.pause().stop().destroy();
        assertEquals(AudioRecorder.Status.STATUS_NO_READY, AudioRecorder.getInstance().getStatus());
        String time = text(a.findViewById(R.id.recorder_time));
        // Runs the main looper for 3 simulated seconds. An unchanged timer text shows that no
        // timer updates remain scheduled after the screen is destroyed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(time, text(a.findViewById(R.id.recorder_time)));
    }
}
