/*
 * Tests merging. Clips are picked in AudioMergingActivity and reordered in AudioMerging2Activity
 * through the static listBeans list the two screens share; the clips are then merged and the
 * result is saved from the player screen. A second test fills listBeans directly to check how a
 * clip with no duration metadata is shown.
 */
package com.almefen.transform.exame.audio;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.almefen.transform.exame.R;
import com.almefen.transform.exame.bean.FileBean;
import com.almefen.transform.exame.bean.HomeBean;
import com.almefen.transform.exame.ui.tool.AudioMerging2Activity;
import com.almefen.transform.exame.ui.tool.AudioMergingActivity;
import com.almefen.transform.exame.ui.tool.MusicPlayActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MergeTest extends AudioTestBase {
    @Test
    public void mergesTwoClipsInTheChosenOrderAndSavesTheResult() throws Exception {
        // Tones of 1 s and 3 s give a merged length of 4 s, which is checked in bytes and as the
        // saved duration.
        File one = tone("Music/one.wav", 1), three = tone("Music/three.wav", 3);
        AudioMergingActivity pick = Robolectric.buildActivity(AudioMergingActivity.class).setup().get();
        RecyclerView rv = pick.findViewById(R.id.file_list);
        until(() -> rv.getAdapter().getItemCount() == 2);
        click(row(rv, 0));
        click(pick.findViewById(R.id.title_layout_right));
        // A single pick is refused with a toast, and the next screen opens only after a second
        // pick.
        assertEquals("请至少选择两个音频", ShadowToast.getTextOfLatestToast());
        click(row(rv, 1));
        click(pick.findViewById(R.id.title_layout_right));
        assertEquals(2, AudioMergingActivity.listBeans.size());
        String first = AudioMergingActivity.listBeans.get(0).getFilePath();

        AudioMerging2Activity order = Robolectric.buildActivity(AudioMerging2Activity.class, next(pick, AudioMerging2Activity.class)).setup().get();
        RecyclerView rv2 = order.findViewById(R.id.file_list);
        // Moving the first row to the end reorders the shared list, so the old first path is now
        // at index 1.
        click(row(rv2, 0).findViewById(R.id.item_end));
        assertEquals(first, AudioMergingActivity.listBeans.get(1).getFilePath());
        click(order.findViewById(R.id.start_generating));
        until(order::isFinishing);
        Intent play = next(order, MusicPlayActivity.class);
        // The merged file's path arrives in the fileName extra of the player intent.
        File merged = new File(play.getStringExtra("fileName"));
        // 4 s of 16 kHz mono 16-bit PCM plus the header (the mp3 steps pad a little)
        assertTrue(merged.length() + "", Math.abs(merged.length() - 128044) < 8000);

        MusicPlayActivity player = Robolectric.buildActivity(MusicPlayActivity.class, play).setup().get();
        // Saving from the player registers the merged file as a type-10 row with a duration of 4
        // s, and then the player closes.
        click(player.findViewById(R.id.title_layout_right));
        until(() -> file(10) != null);
        FileBean.FileListBean saved = file(10);
        assertEquals(merged.getPath(), saved.getFilePath());
        assertEquals(4, saved.getDuration());
        until(player::isFinishing);
    }

    @Test
    public void aClipWithoutAKnownDurationShowsZeroWhenOrdering() throws Exception {
        HomeBean.UserFileListBean clip = new HomeBean.UserFileListBean();
        clip.setFilePath(put("Music/raw.mp3").getPath());
        clip.setFileName("raw.mp3");
        // listBeans is static and may still hold an earlier test's picks, so it is cleared first.
        AudioMergingActivity.listBeans.clear();
        AudioMergingActivity.listBeans.add(clip);
        AudioMerging2Activity order = Robolectric.buildActivity(AudioMerging2Activity.class).setup().get();
        // put writes 2 KB of zeros and registers no duration for it, so the row must show 00:00.
        assertEquals("00:00", text(row(order.findViewById(R.id.file_list), 0).findViewById(R.id.tv_source)));
    }
}
