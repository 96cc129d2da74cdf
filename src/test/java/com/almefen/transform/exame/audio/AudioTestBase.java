package com.almefen.transform.exame.audio;

import com.almefen.transform.exame.AppTest;
import com.almefen.transform.exame.bean.FileBean;
import com.baidu.aip.asrwakeup3.core.util.FileUtil;

import org.bytedeco.javacpp.Loader;
import org.junit.Before;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static android.media.MediaMetadataRetriever.METADATA_KEY_DURATION;
import static org.junit.Assert.assertEquals;

/** Media made by the real ffmpeg; every file "plays" 4 s in the shadowed player. */
public abstract class AudioTestBase extends AppTest {
    @Before
    public void audioSetUp() {
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(4000, 0));
        new File(FileUtil.YCHAT_DIR).mkdirs();
    }

    /** ffmpeg -y ARGS OUT; OUT under external storage. */
    protected static File ffmpeg(String out, String... args) throws Exception {
        List<String> cmd = new ArrayList<>(Arrays.asList(Loader.load(org.bytedeco.ffmpeg.ffmpeg.class), "-y"));
        cmd.addAll(Arrays.asList(args));
        File f = new File(android.os.Environment.getExternalStorageDirectory(), out);
        f.getParentFile().mkdirs();
        cmd.add(f.getPath());
        assertEquals(0, new ProcessBuilder(cmd).redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start().waitFor());
        return f;
    }

    /** A 16 kHz mono sine of the given length; the retriever knows its duration. */
    protected static File tone(String out, int seconds) throws Exception {
        File f = ffmpeg(out, "-f", "lavfi", "-i", "sine=f=440:d=" + seconds, "-ar", "16000", "-ac", "1");
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(f.getPath()), METADATA_KEY_DURATION, seconds * 1000 + "");
        return f;
    }

    /** The user's first library row of that type, or null. */
    protected FileBean.FileListBean file(int type) {
        for (FileBean.FileListBean b : library()) if (b.getType() == type) return b;
        return null;
    }
}
