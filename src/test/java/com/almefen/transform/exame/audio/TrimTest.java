/*
 * Checks the trimming flow and the loudspeaker toggle on the trimming screen. In the flow, a
 * recording is picked from the list, a time range is chosen and the cut is saved as a new file.
 * The first test reaches the trimming screen the way a user does, by building the activity from
 * the intent the list screen started. The second builds it directly from a JSON-encoded file bean
 * in the "json" extra. Results are read from the saved file's size and from the AudioManager
 * state.
 */
package com.almefen.transform.exame.audio;

import android.content.Intent;
import android.media.AudioManager;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.almefen.transform.exame.R;
import com.almefen.transform.exame.bean.FileBean;
import com.almefen.transform.exame.ui.tool.TailorFileActivity;
import com.almefen.transform.exame.ui.tool.TailorVoiceActivity;
import com.jaygoo.widget.RangeSeekBar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class TrimTest extends AudioTestBase {
    @Test
    public void trimsTheChosenSecondsIntoANewFile() throws Exception {
        // A 4-second tone is written and registered, so the list has exactly one row to open.
        File src = tone("Music/talk.wav", 4);
        addFile(src, 2, 4);
        TailorVoiceActivity list = Robolectric.buildActivity(TailorVoiceActivity.class).setup().get();
        RecyclerView rv = list.findViewById(R.id.tailor_rl);
        until(() -> rv.getAdapter().getItemCount() == 1);
        click(row(rv, 0).findViewById(R.id.item_go));
        TailorFileActivity a = Robolectric.buildActivity(TailorFileActivity.class, next(list, TailorFileActivity.class)).setup().get();
        click(a.findViewById(R.id.tailor_tv));
        // Trimming with no range chosen is refused with a toast.
        assertEquals("请选择裁剪时间", ShadowToast.getTextOfLatestToast());

        ((RangeSeekBar) a.findViewById(R.id.sb_range_1)).setProgress(1000, 3000);
        click(a.findViewById(R.id.tailor_tv));
        until(() -> dialog() != null && dialog().findViewById(R.id.file_search_et) != null);
        click(dialog().findViewById(R.id.btn_sure));
        until(() -> file(5) != null);
        FileBean.FileListBean out = file(5);
        // The new file keeps the source's name with a (1) suffix.
        assertEquals("talk(1).wav", out.getFileName());
        // 2 s of 16 kHz mono 16-bit PCM plus the header
        long size = new File(out.getFilePath()).length();
        // Two seconds at 32000 bytes a second is 64000 bytes, and adding 44 for the header gives
        // 64044. The 2000-byte tolerance allows about 62 ms of rounding at the cut points.
        assertTrue(size + "", Math.abs(size - 64044) < 2000);
        // The trimming screen closes itself once the file is saved.
        until(a::isFinishing);
    }

    @Test
    public void theSpeakerIsRestoredWhenTurnedOffAndWhenLeaving() throws Exception {
        FileBean.FileListBean bean = new FileBean.FileListBean();
        bean.setFileName("talk.wav");
        bean.setFilePath(tone("Music/talk.wav", 4).getPath());
        ActivityController<TailorFileActivity> c = Robolectric.buildActivity(TailorFileActivity.class,
                new Intent().putExtra("json", JSON.toJSONString(bean))).setup();
        AudioManager am = c.get().getSystemService(AudioManager.class);
        // Volume 5 is set first, so the later check can tell that it was put back after leaving.
        am.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        View speaker = c.get().findViewById(R.id.loudspeaking_iv);
        click(speaker);
        click(speaker);
        // Two clicks turn the speaker on and then off again, which must leave the audio mode
        // normal.
        assertEquals(AudioManager.MODE_NORMAL, am.getMode());
        click(speaker);
        assertTrue(am.isSpeakerphoneOn());
        // Destroying the screen with the speaker on must undo the speakerphone, the volume and the
        // mode.
        c.pause().stop().destroy();
        assertFalse(am.isSpeakerphoneOn());
        assertEquals(5, am.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(AudioManager.MODE_NORMAL, am.getMode());
    }
}
