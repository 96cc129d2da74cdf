package com.almefen.transform.exame.voice;

import android.Manifest;
import android.app.Dialog;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.almefen.transform.exame.AppTest;
import com.almefen.transform.exame.R;
import com.almefen.transform.exame.bean.FileBean;
import com.almefen.transform.exame.bean.VisitBean;
import com.almefen.transform.exame.netdata.httpdata.HttpData;
import com.almefen.transform.exame.ui.voice.VoiceChangeTextActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class VoiceChangeTextTest extends AppTest {
    private ActivityController<VoiceChangeTextActivity> controller;

    private VoiceChangeTextActivity open() {
        // The permission is granted before setup, so a permission check in the screen passes.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        controller = Robolectric.buildActivity(VoiceChangeTextActivity.class).setup();
        return controller.get();
    }

    @After
    public void close() {
        ShadowAudioRecord.clearSource();
        if (controller != null) controller.pause().stop().destroy();
    }

    @Test
    public void speechIsRecognisedTranslatedAndSavedAsWav() throws Exception {
        // the microphone hears a steady tone of amplitude 8000 (RMS 5657, 17% of full scale)
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            public int readInShortArray(short[] buf, int off, int n, boolean blocking) {
                for (int i = 0; i < n; i++) buf[off + i] = (short) (8000 * Math.sin(i * 0.3));
                return n;
            }
        });
        VoiceChangeTextActivity a = open();
        click(a.findViewById(R.id.voice_bt));
        until(() -> a.findViewById(R.id.loading_iv).getVisibility() == View.VISIBLE);
        Thread.sleep(1200);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("00:00:01", text(a.findViewById(R.id.timerView)));
        click(a.findViewById(R.id.voice_bt));
        String said = text(a.findViewById(R.id.voice_text));
        // The volume is the mean frame RMS over full scale: 5657 * 100 / 32768 ≈ 17.3, which
        // rounds to 17. The single digit allowed before the point means the stretch is under 10 s.
        assertTrue(said, said.matches("〔语音\\d\\.\\d秒，音量17%〕"));
        File[] pcm = new File(Environment.getExternalStorageDirectory(), "VoiceConversion").listFiles((d, n) -> n.endsWith(".pcm"));
        long pcmLen = pcm[0].length();
        // substring(3, 6) is the seconds figure after "〔语音", for example "1.2". Every 100 ms frame
        // writes 1600 samples of 2 bytes, so 1.2 s means 38400 bytes.
        assertEquals(Float.parseFloat(said.substring(3, 6)) * 32000, pcmLen, 1);

        becomeMember();
        click(a.findViewById(R.id.translate_btn));
        until(() -> text(a.findViewById(R.id.translation_tv)).length() > 0);
        String english = text(a.findViewById(R.id.translation_tv));

        click(a.findViewById(R.id.title_tv_right));
        Dialog rename = dialog();
        ((EditText) rename.findViewById(R.id.file_search_et)).setText("会议记录");
        click(rename.findViewById(R.id.btn_sure));
        until(a::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        File wav = new File(pcm[0].getParentFile(), "会议记录.wav");
        byte[] head = new byte[4];
        new FileInputStream(wav).read(head);
        assertEquals("RIFF", new String(head, "US-ASCII"));
        // A 44-byte RIFF header goes before the PCM data, and the .pcm file is removed after
        // conversion.
        assertEquals(pcmLen + 44, wav.length());
        assertFalse(pcm[0].exists());

        // The saved record holds the shown text and the translation, with type 1.
        FileBean.FileListBean saved = library().get(0);
        assertEquals("会议记录.wav", saved.getFileName());
        assertEquals(said, saved.getChinese());
        assertEquals(english, saved.getEnglish());
        assertEquals(1, saved.getType());
    }

    @Test
    public void usedUpFreeStartsAndNonMembersAreRefused() {
        // Order matters: three calls with type 2 come first, then one with type 1, whose reply
        // must report that the limit is reached.
        for (int i = 0; i < 3; i++) {
            call(HttpData.getInstance()::getVisit, "classify", 5, "type", 2, "userId", userId);
        }
        VisitBean v = call(HttpData.getInstance()::getVisit, "classify", 5, "type", 1, "userId", userId);
        assertEquals(1, v.getIsTimesLimit());
        VoiceChangeTextActivity a = open();
        click(a.findViewById(R.id.voice_bt));
        until(() -> dialog() != null && dialog().isShowing());
        assertTrue(text(dialog().findViewById(R.id.warning_tv)).startsWith("非会员最多录制"));
        // The loading indicator stays hidden behind the warning.
        assertEquals(View.GONE, a.findViewById(R.id.loading_iv).getVisibility());
        click(dialog().findViewById(R.id.update_tip));

        // With nothing recognised, saving only gives the toast "未识别语音". Tapping derive opens a
        // dialog while the translation area stays hidden.
        click(a.findViewById(R.id.title_tv_right));
        assertEquals("未识别语音", ShadowToast.getTextOfLatestToast());
        click(a.findViewById(R.id.derive));
        assertTrue(dialog().isShowing());
        assertEquals(View.GONE, a.findViewById(R.id.translate_layout).getVisibility());
    }
}
