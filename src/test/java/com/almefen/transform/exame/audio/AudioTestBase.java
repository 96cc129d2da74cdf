package com.almefen.transform.exame.audio;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.almefen.transform.exame.base.MyApplication;
import com.almefen.transform.exame.bean.BaseBean;
import com.almefen.transform.exame.bean.FileBean;
import com.almefen.transform.exame.netdata.httpdata.HttpData;
import com.almefen.transform.exame.voice.VoiceTestBase;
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

/** A signed-in VIP; media made by the real ffmpeg; every file "plays" 4 s in the shadowed player. */
public abstract class AudioTestBase extends VoiceTestBase {
    @Before
    public void audioSetUp() {
        MyApplication.IsVip = true;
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

    protected int register(File f, int duration) {
        BaseBean b = call(HttpData.getInstance()::getFile, "chinese", "", "duration", duration, "english", "",
                "fileName", f.getName(), "filePath", f.getPath(), "fileSize", f.length() / 1024, "type", 2, "userId", userId);
        return b.getFileId();
    }

    /** The user's first library row of that type, or null. */
    protected FileBean.FileListBean file(int type) {
        for (FileBean.FileListBean b : call(HttpData.getInstance()::getFileLibrary, "userId", userId).getFileList()) {
            if (b.getType() == type) return b;
        }
        return null;
    }

    protected static View row(RecyclerView rv, int position) {
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }
}
