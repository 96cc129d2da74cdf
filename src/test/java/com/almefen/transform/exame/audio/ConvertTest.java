/*
 * Drives the conversion screen end to end. In one test a member converts a registered WAV, sees a
 * new type-6 row, and then deletes rows through the swipe menu. In the other, a non-member who has
 * made three visits gets a warning dialog and no converted file.
 */
package com.almefen.transform.exame.audio;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.almefen.transform.exame.R;
import com.almefen.transform.exame.bean.FileBean;
import com.almefen.transform.exame.bean.VisitBean;
import com.almefen.transform.exame.netdata.httpdata.HttpData;
import com.almefen.transform.exame.ui.tool.TransformAudioActivity;
import com.baidu.aip.asrwakeup3.core.util.FileUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class ConvertTest extends AudioTestBase {
    /**
     * Waits until the list holds exactly the expected row count.
     */
    private RecyclerView open(int rows) {
        TransformAudioActivity a = Robolectric.buildActivity(TransformAudioActivity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.tailor_rl);
        until(() -> rv.getAdapter().getItemCount() == rows);
        return rv;
    }

    @Test
    public void memberConvertsWavToMp3ThenDeletesARow() throws Exception {
        becomeMember();
        // The file is registered as type 2 with a duration of 2 s, matching the tone.
        addFile(tone("Music/song.wav", 2), 2, 2);
        RecyclerView rv = open(1);
        click(row(rv, 0).findViewById(R.id.item_go));
        click(dialog().findViewById(R.id.Start_Conversion));
        until(() -> file(6) != null);
        FileBean.FileListBean out = file(6);
        // The output lands in YCHAT_DIR under the source's base name with an mp3 extension, so
        // song.wav becomes song.mp3.
        assertEquals(FileUtil.YCHAT_DIR + "song.mp3", out.getFilePath());
        assertTrue(new File(out.getFilePath()).length() > 1000);
        // The list then shows both the source and the converted file.
        until(() -> rv.getAdapter().getItemCount() == 2);

        ViewGroup menu = row(rv, 0).findViewById(R.id.swipe_right);
        click(menu.getChildAt(0));
        click(dialog().findViewById(R.id.btn_sure));
        until(() -> rv.getAdapter().getItemCount() == 1);
        // Deleting the row also removes it from the server library, which leaves one file.
        assertEquals(1, library().size());

        click(((ViewGroup) row(rv, 0).findViewById(R.id.swipe_right)).getChildAt(0));
        click(dialog().findViewById(R.id.btn_sure));
        until(() -> rv.getAdapter().getItemCount() == 0);
    }

    @Test
    public void aNonMemberNeverConvertsAndIsWarnedAtTheLimit() throws Exception {
        addFile(tone("Music/song.wav", 2), 2, 2);
        // Three visits that all report no limit come before the screen is opened, and tapping go
        // then brings up the warning.
        for (int i = 0; i < 3; i++) {
            VisitBean v = call(HttpData.getInstance()::getVisit, "classify", 10, "type", 2, "userId", userId);
            assertEquals(0, v.getIsTimesLimit());
        }
        RecyclerView rv = open(1);
        click(row(rv, 0).findViewById(R.id.item_go));
        until(() -> dialog() != null && dialog().findViewById(R.id.warning_tv) != null);
        assertTrue(text(dialog().findViewById(R.id.warning_tv)).startsWith("非会员可以免费使用三次"));
        assertNull(file(6));
    }
}
