package com.almefen.transform.exame.audio;

import android.os.Looper;

import com.almefen.transform.exame.R;
import com.almefen.transform.exame.bean.FileBean;
import com.almefen.transform.exame.ui.tool.TransformAudioActivity;
import com.baidu.aip.asrwakeup3.core.util.FileUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import androidx.recyclerview.widget.RecyclerView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ConvertTest extends AudioTestBase {
    @Test
    public void vipConvertsWavToMp3AndRegistersIt() throws Exception {
        File wav = tone("Music/song.wav", 2);
        register(wav, 2);
        TransformAudioActivity a = Robolectric.buildActivity(TransformAudioActivity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.tailor_rl);
        until(() -> rv.getAdapter().getItemCount() == 1);
        click(row(rv, 0).findViewById(R.id.item_go));
        click(dialog().findViewById(R.id.Start_Conversion));
        until(() -> file(6) != null);
        FileBean.FileListBean out = file(6);
        assertEquals("song.mp3", out.getFileName());
        assertEquals(FileUtil.YCHAT_DIR + "song.mp3", out.getFilePath());
        assertTrue(new File(out.getFilePath()).length() > 1000);
    }
}
