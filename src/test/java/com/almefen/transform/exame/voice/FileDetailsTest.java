/*
 * Runs the file-details screen under Robolectric against a generated recording. The first test
 * follows one session in order: the loaded title and time, playback's loading indicator, the
 * non-member warning on the transcribe button, then, after becomeMember, a transcript that must
 * match the stored detail, a translation, and the edit button's handoff to the trimming screen.
 * The second taps buttons while TestState.refuseApi is on, passes newDatas a detail without text,
 * and toggles the loudspeaker.
 */
package com.almefen.transform.exame.voice;

import android.content.Intent;
import android.media.AudioManager;
import android.view.View;

import com.almefen.transform.exame.AppTest;
import com.almefen.transform.exame.R;
import com.almefen.transform.exame.bean.FileBean;
import com.almefen.transform.exame.ui.tool.TailorFileActivity;
import com.almefen.transform.exame.ui.voice.FileDetailsActivity;
import com.almefen.transform.exame.util.AudioEncodeUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;

import backend.TestState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class FileDetailsTest extends AppTest {

    /** A 4 s, 16 kHz recording: tone in the 1st and 3rd second, silence between. */
    private int savedRecording() throws Exception {
        File pcm = new File(app.getCacheDir(), "rec.pcm");
        // 64000 16-bit samples at 16 kHz make 4 s, at two bytes each.
        byte[] b = new byte[128000];
        for (int i = 0; i < 64000; i++) {
            // i / 16000 is the second a sample falls in: even seconds get a sine of amplitude 9000
            // and odd ones get zero, so sample 20000 (second 1) is silent.
            short s = (short) (i / 16000 % 2 == 0 ? 9000 * Math.sin(i * 0.2) : 0);
            // Low byte first, the little-endian order of PCM data.
            b[2 * i] = (byte) s;
            b[2 * i + 1] = (byte) (s >> 8);
        }
        try (FileOutputStream out = new FileOutputStream(pcm)) {
            out.write(b);
        }
        String wav = new File(app.getCacheDir(), "访谈.wav").getAbsolutePath();
        AudioEncodeUtil.convertPcm2Wav(pcm.getPath(), wav);
        // The returned library id is what the screen is opened with, as the fileId extra.
        return addFile(new File(wav), 1, 4);
    }

    @Test
    public void fileIsPlayedThenAMemberTranscribesByPollingAndTranslates() throws Exception {
        int id = savedRecording();
        FileDetailsActivity a = Robolectric.buildActivity(FileDetailsActivity.class,
                new Intent().putExtra("fileId", id)).setup().get();
        until(() -> text(a.findViewById(R.id.title_tv_title)).equals("访谈.wav"));
        assertEquals("00:02", text(a.findViewById(R.id.file_end_time)));
        assertEquals(View.VISIBLE, a.findViewById(R.id.is_vip_layout).getVisibility());
        assertEquals("VIP转文字", text(a.findViewById(R.id.file_vip_btn)));

        click(a.findViewById(R.id.voice_bt));
        assertEquals(View.VISIBLE, a.findViewById(R.id.loading_iv).getVisibility());
        // The indicator shows as soon as the button is tapped, and the test waits for it to hide
        // again by itself.
        until(() -> a.findViewById(R.id.loading_iv).getVisibility() == View.GONE);

        click(a.findViewById(R.id.file_vip_btn));
        assertTrue(text(dialog().findViewById(R.id.warning_tv)).startsWith("非会员"));
        click(dialog().findViewById(R.id.update_tip));

        becomeMember();
        click(a.findViewById(R.id.file_vip_btn));
        // The wait ends only when the transcript area shows and the dialog has closed.
        until(() -> a.findViewById(R.id.entering_layout).getVisibility() == View.VISIBLE && !dialog().isShowing());
        String said = text(a.findViewById(R.id.voice_text));
        assertTrue(said.length() > 0);
        // The shown text must equal the chinese field the server now holds for this id.
        assertEquals(detail(id).getChinese(), said);
        assertEquals("100%", text(a.findViewById(R.id.file_vip_btn)));
        assertEquals(View.GONE, a.findViewById(R.id.is_vip_layout).getVisibility());

        click(a.findViewById(R.id.translate_btn));
        until(() -> text(a.findViewById(R.id.translation_tv)).length() > 0);
        assertEquals(View.VISIBLE, a.findViewById(R.id.translate_layout).getVisibility());

        click(a.findViewById(R.id.editing));
        assertTrue(next(a, TailorFileActivity.class).getStringExtra("json").contains("访谈.wav"));
    }

    /** A member's taps before the details arrive, a file not yet transcribed, the loudspeaker on and off. */
    @Test
    public void earlyTapsAnUntranscribedFileAndTheSpeakerLeaveTheScreenWorking() throws Exception {
        int id = savedRecording();
        becomeMember();
        // This is set before setup, so the screen's first requests meet a refusing API and the two
        // taps below come before any details are shown.
        TestState.refuseApi(true);
        FileDetailsActivity a = Robolectric.buildActivity(FileDetailsActivity.class,
                new Intent().putExtra("fileId", id)).setup().get();
        click(a.findViewById(R.id.editing));
        click(a.findViewById(R.id.file_vip_btn));
        TestState.refuseApi(false);
        FileBean.FileListBean f = detail(id);
        // A null chinese field stands for a file not yet transcribed, and the VIP layout must then
        // show even for a member.
        f.setChinese(null);
        a.newDatas(f);
        assertEquals(View.VISIBLE, a.findViewById(R.id.is_vip_layout).getVisibility());

        AudioManager audio = a.getSystemService(AudioManager.class);
        // Each tap flips the audio mode: the first to MODE_IN_COMMUNICATION, the second back to
        // MODE_NORMAL.
        click(a.findViewById(R.id.loudspeaking_iv));
        assertEquals(AudioManager.MODE_IN_COMMUNICATION, audio.getMode());
        click(a.findViewById(R.id.loudspeaking_iv));
        assertEquals(AudioManager.MODE_NORMAL, audio.getMode());
    }
}
