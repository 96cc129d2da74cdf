/*
 * Runs text-to-speech end to end. TextToSpeechActivity synthesises the typed text in segments,
 * joins them into one output file and hands its path to SaveSpeechActivity, which previews the
 * file and saves a library record. The tests check the WAV bytes against the segment files in the
 * cache, the M4A choice and its container, refusal of empty text, a failed usage check, the
 * three-use limit for non-members, and that an unreadable file is not saved. open builds the
 * screen and types the text; firstSelected reads the highlighted row of the format list.
 */
package com.almefen.transform.exame.tts;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.almefen.transform.exame.AppTest;
import com.almefen.transform.exame.R;
import com.almefen.transform.exame.bean.FileBean;
import com.almefen.transform.exame.netdata.httpdata.HttpData;
import com.almefen.transform.exame.ui.tool.SaveSpeechActivity;
import com.almefen.transform.exame.ui.tool.TextToSpeechActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import backend.TestState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TextToSpeechTest extends AppTest {

    private TextToSpeechActivity open(String text) {
        TextToSpeechActivity a = Robolectric.buildActivity(TextToSpeechActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.input_et2)).setText(text);
        return a;
    }

    @Test
    public void textIsSynthesisedToWavPreviewedAndSaved() throws Exception {
        TextToSpeechActivity a = open("你好。世界很大。");
        click(a.findViewById(R.id.sound_settings_layout));
        Dialog d = dialog();
        ((SeekBar) d.findViewById(R.id.speed_seekbar)).setProgress(10);
        assertEquals("10", text(d.findViewById(R.id.speed_tv)));
        d.findViewById(R.id.ok).performClick();
        click(a.findViewById(R.id.start_convert_layout));

        Intent next = next(a, SaveSpeechActivity.class);
        File wav = new File(next.getStringExtra("fileName"));
        // The header, then every segment's PCM (espeak-ng's speech at 16 kHz) as the listener saved it.
        long pcm = 0;
        // The segment files stay in cache/tmp after joining, so their summed sizes give the
        // expected PCM length.
        for (File segment : new File(a.getCacheDir(), "tmp").listFiles()) {
            pcm += segment.length();
        }
        // 32000 bytes is one second of 2-byte samples at 16 kHz, so anything shorter means
        // synthesis produced little or nothing.
        assertTrue(pcm > 32000);
        // The joined file must be a 44-byte WAV header followed by every segment's bytes, with
        // nothing lost or added.
        assertEquals(44 + pcm, wav.length());
        byte[] data = Files.readAllBytes(wav.toPath());
        int peak = 0;
        for (int i = 44; i < data.length; i += 2) {
            // Samples are little-endian 16-bit: the low byte is masked, the high byte is shifted
            // up, and the short cast keeps the sign. For example, bytes 0x18 and 0xFC give -1000,
            // whose magnitude counts toward the peak.
            peak = Math.max(peak, Math.abs((short) ((data[i] & 0xff) | data[i + 1] << 8)));
        }
        // A peak above 3000 shows audible speech rather than near-silence.
        assertTrue("peak " + peak, peak > 3000);
        // The synthesis screen must close itself once it has handed the file over.
        assertTrue(a.isFinishing());

        SaveSpeechActivity s = Robolectric.buildActivity(SaveSpeechActivity.class, next).setup().get();
        assertEquals("你好。世界很大。", text(s.findViewById(R.id.input_et2)));
        click(s.findViewById(R.id.save_file_tv));
        until(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        List<FileBean.FileListBean> files = library();
        assertEquals(1, files.size());
        // Saved text-to-speech records carry type 9 and the source text.
        assertEquals(9, files.get(0).getType());
        assertEquals("你好。世界很大。", files.get(0).getChinese());
        assertEquals(wav.getPath(), files.get(0).getFilePath());
        assertEquals(2, files.get(0).getDuration());
    }

    @Test
    public void previewStopsWhenLeftAndAnUnreadableFileIsNotSaved() throws Exception {
        Intent i = new Intent(app, SaveSpeechActivity.class).putExtra("fileName", put("a.wav").getPath());
        ActivityController<SaveSpeechActivity> c = Robolectric.buildActivity(SaveSpeechActivity.class, i).setup();
        ImageView play = c.get().findViewById(R.id.voice_bt);
        click(play);
        c.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // After the window is torn down and the looper runs three seconds, the button must still
        // hold the ic_save_playing drawable.
        assertEquals(R.mipmap.ic_save_playing, shadowOf(play.getDrawable()).getCreatedFromResId());

        String gone = new File(Environment.getExternalStorageDirectory(), "gone.wav").getPath();
        // The metadata shadow throws for this path, so the file cannot be read and saving must add
        // no record.
        ShadowMediaMetadataRetriever.addException(DataSource.toDataSource(gone), new IllegalArgumentException());
        SaveSpeechActivity s = Robolectric.buildActivity(SaveSpeechActivity.class, i.putExtra("fileName", gone)).setup().get();
        click(s.findViewById(R.id.save_file_tv));
        assertEquals(0, library().size());
    }

    @Test
    public void failedUsageCheckClosesTheLoadingDialogAndSaysSo() {
        TextToSpeechActivity a = open("你好");
        // With the API refusing, the usage check that runs before synthesis fails.
        TestState.refuseApi(true);
        click(a.findViewById(R.id.start_convert_layout));
        until(() -> "网络连接失败，请重试".equals(ShadowToast.getTextOfLatestToast()));
        // The loading dialog must be closed as well as the toast shown.
        assertFalse(dialog().isShowing());
    }

    @Test
    public void emptyTextIsRefused() {
        TextToSpeechActivity a = open("");
        click(a.findViewById(R.id.start_convert_layout));
        until(() -> "请输入转换文字".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void m4aChoiceSurvivesReopeningAndConvertsWithFfmpeg() throws Exception {
        TextToSpeechActivity a = open("今天");
        for (int round = 0; round < 2; round++) {
            click(a.findViewById(R.id.output_format_layout));
            Dialog d = dialog();
            RecyclerView rv = d.findViewById(R.id.rv_select_list);
            rv.measure(0, 0);
            // Lays the list out so its rows exist as children for firstSelected and getChildAt.
            rv.layout(0, 0, 600, 600);
            // The first pass expects the default WAV; the second expects the M4A picked at row 2
            // to survive closing and reopening the dialog.
            assertEquals(round == 0 ? "WAV" : "M4A", firstSelected(rv));
            rv.getChildAt(2).performClick();
            d.findViewById(R.id.ok).performClick();
        }
        click(a.findViewById(R.id.start_convert_layout));
        Intent next = next(a, SaveSpeechActivity.class);
        String out = next.getStringExtra("fileName");
        // The output path takes the upper-case extension of the chosen format.
        assertTrue(out, out.endsWith(".M4A"));
        byte[] head = new byte[8];
        try (RandomAccessFile f = new RandomAccessFile(out, "r")) {
            f.readFully(head);
        }
        // An MP4-family file starts with a 4-byte box size followed by the box type ftyp, so bytes
        // 4 to 7 prove an M4A container.
        assertEquals("ftyp", new String(head, 4, 4, "US-ASCII"));
    }

    /**
     * Returns the label of the first selected row among the laid-out children, or null if no row
     * is selected.
     */
    private static String firstSelected(RecyclerView rv) {
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (rv.getChildAt(i).isSelected()) {
                return text(rv.getChildAt(i).findViewById(R.id.item_select_tv));
            }
        }
        return null;
    }

    @Test
    public void nonMemberPastThreeFreeUsesGetsTheWarningAndNoAudio() {
        for (int i = 0; i < 3; i++) {
            // Three recorded visits with these arguments use up the free tries, so the next
            // conversion must be refused.
            call(HttpData.getInstance()::getVisit, "classify", 12, "type", 2, "userId", userId);
        }
        TextToSpeechActivity a = open("你好");
        click(a.findViewById(R.id.start_convert_layout));
        until(() -> dialog() != null && dialog().findViewById(R.id.warning_tv) != null);
        assertEquals("非会员可以免费试用三次，\n开通会员将解除使用限制~", text(dialog().findViewById(R.id.warning_tv)));
        // Refusal shows the warning and starts no activity, so no audio file is produced.
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}
