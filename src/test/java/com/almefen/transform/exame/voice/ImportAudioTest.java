package com.almefen.transform.exame.voice;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.almefen.transform.exame.AppTest;
import com.almefen.transform.exame.R;
import com.almefen.transform.exame.bean.FileBean;
import com.almefen.transform.exame.ui.voice.ImportAudioActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ImportAudioTest extends AppTest {

    private static ImportAudioActivity open() {
        ImportAudioActivity a = Robolectric.buildActivity(ImportAudioActivity.class).setup().get();
        // The WeChat tab reads a plain "微信" until the scan adds a count such as "微信(2)", so this
        // wait makes the counts below ready.
        until(() -> !text(a.findViewById(R.id.wx_tv)).equals("微信"));
        return a;
    }

    private static ImportAudioActivity pick(ImportAudioActivity a, File picked) {
        click(a.findViewById(R.id.title_tv_right));
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, chooser.getAction());
        shadowOf(a).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        return a;
    }

    @Test
    public void storageIsSortedIntoSourceTabsAndAListedAndAPickedFileAreImported() throws Exception {
        // Seven files go in, but the four tabs count only five of them (2+1+1+1), and the
        // upper-case .AMR still counts for WeChat.
        put("tencent/MicroMsg/Download/语音1.mp3");
        put("tencent/MicroMsg/Download/语音2.AMR");
        put("Tencent/QQfile_recv/qq.m4a");
        put("Sounds/录音.wav");
        put("myvoice/skipped.mp3");
        put("Download/readme.txt");
        File song = put("Music/song.m4a");
        ImportAudioActivity a = open();
        assertEquals("微信(2)", text(a.findViewById(R.id.wx_tv)));
        assertEquals("QQ(1)", text(a.findViewById(R.id.qq_tv)));
        assertEquals("系统录音(1)", text(a.findViewById(R.id.system_tv)));
        assertEquals("其他文件(1)", text(a.findViewById(R.id.other_tv)));
        click(a.findViewById(R.id.system_layout));
        RecyclerView rv = a.findViewById(R.id.feed_back_msg_recycler);
        assertEquals(1, rv.getAdapter().getItemCount());
        click(row(rv, 0)); // a non-member's first tap asks the server for a free use and warns meanwhile
        click(dialog().findViewById(R.id.update_tip));
        // After the warning is closed, a second tap on the same row imports the file and finishes
        // the screen.
        click(row(rv, 0));
        until(a::isFinishing);
        assertEquals("导入成功", ShadowToast.getTextOfLatestToast());

        // A fresh screen is opened, and picking song.m4a must finish it too.
        until(pick(open(), song)::isFinishing);
        List<FileBean.FileListBean> files = library();
        assertEquals(2, files.size());
        // song.m4a, the last import, comes first in the library, with its real path, a duration of
        // 2 and type 2.
        assertEquals("song.m4a", files.get(0).getFileName());
        assertEquals(song.getAbsolutePath(), files.get(0).getFilePath());
        assertEquals(2, files.get(0).getDuration());
        assertEquals(2, files.get(0).getType());
        assertEquals("录音.wav", files.get(1).getFileName());
    }

    @Test
    public void aPickedFileOfAnotherKindIsRefused() throws Exception {
        ImportAudioActivity a = pick(open(), put("Music/song.ogg"));
        assertTrue(text(dialog().findViewById(R.id.tv_msg)).startsWith("文件过大或异常"));
        // Three seconds of main-looper time pass, and the screen must still be open with nothing
        // imported.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(a.isFinishing());
        assertEquals(0, library().size());
    }

    @Test
    public void aPickGivingNoFileIsNotTakenForTheOneBefore() throws Exception {
        ImportAudioActivity a = pick(open(), put("Music/song.ogg"));
        dialog().dismiss();
        click(a.findViewById(R.id.title_tv_right));
        // This result carries no data, and the toast shows that the .ogg from the first pick was
        // not used again.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_OK, new Intent());
        until(() -> "无法识别文件".equals(ShadowToast.getTextOfLatestToast()));
    }
}
