/*
 * Tests extraction of audio from a video picked in the video list. The cases are a successful run
 * with a chosen quality and format, a failed run, a video with no audio track, and the sizing of
 * the thumbnail cache. Videos are made with ffmpeg under DCIM, and each run taps the list row and
 * builds the extraction screen from the intent that the tap started.
 */
package com.almefen.transform.exame.audio;

import android.content.Intent;
import android.graphics.Bitmap;
import android.util.LruCache;

import androidx.recyclerview.widget.RecyclerView;

import com.almefen.transform.exame.R;
import com.almefen.transform.exame.adapter.VideoAdapter;
import com.almefen.transform.exame.bean.FileBean;
import com.almefen.transform.exame.ui.tool.AudioExtractActivity;
import com.almefen.transform.exame.ui.tool.VideoListActivity;
import com.almefen.transform.exame.ui.voice.FileDetailsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;

import static android.media.MediaMetadataRetriever.METADATA_KEY_DURATION;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class ExtractTest extends AudioTestBase {
    /**
     * Expects the video to be the only one listed, and the tap must pass its path in the path
     * extra.
     */
    private AudioExtractActivity open(File video) {
        VideoListActivity list = Robolectric.buildActivity(VideoListActivity.class).setup().get();
        RecyclerView rv = list.findViewById(R.id.video_list);
        until(() -> rv.getAdapter().getItemCount() == 1);
        click(row(rv, 0));
        Intent next = next(list, AudioExtractActivity.class);
        assertEquals(video.getPath(), next.getStringExtra("path"));
        return Robolectric.buildActivity(AudioExtractActivity.class, next).setup().get();
    }

    @Test
    public void extractsLowQualityWavFromAVideo() throws Exception {
        // A 2 s, 64x48 test pattern with a sine track, cut to the shorter stream.
        File video = ffmpeg("DCIM/clip.mp4", "-f", "lavfi", "-i", "testsrc=d=2:s=64x48", "-f", "lavfi", "-i", "sine=d=2",
                "-c:v", "mpeg4", "-c:a", "aac", "-shortest");
        // The shadow retriever and player are both given 2000 ms, so the saved file's duration is
        // 2 s.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(video.getPath()), METADATA_KEY_DURATION, "2000");
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(2000, 0));
        AudioExtractActivity a = open(video);
        RecyclerView quality = a.findViewById(R.id.quality_list), format = a.findViewById(R.id.format_list);
        // Quality row 3 and format row 1 are the choices that the header checks below expect to
        // give mono 11025 Hz WAV.
        click(row(quality, 3).findViewById(R.id.content_ll));
        click(row(format, 1).findViewById(R.id.content_ll));
        click(a.findViewById(R.id.start_generating));
        until(() -> file(8) != null);
        FileBean.FileListBean out = file(8);
        assertTrue(out.getFileName(), out.getFileName().matches("提取_\\d+\\.WAV"));
        assertEquals(2, out.getDuration());
        byte[] head = new byte[44];
        try (FileInputStream in = new FileInputStream(out.getFilePath())) {
            assertEquals(44, in.read(head));
        }
        // In a WAV header, byte 22 holds the channel count and bytes 24 onward hold the
        // little-endian sample rate, so bytes 0x11 and 0x2B read as 11025.
        assertEquals("RIFF", new String(head, 0, 4));
        assertEquals(1, head[22]); // mono
        assertEquals(11025, (head[24] & 0xff) | (head[25] & 0xff) << 8);
        assertEquals("提取成功", ShadowToast.getTextOfLatestToast());
        // After saving, the screen finishes and opens the details of the new file by its id.
        until(a::isFinishing);
        assertEquals(out.getFileId(), next(a, FileDetailsActivity.class).getIntExtra("fileId", 0));
    }

    @Test
    public void aFailedExtractionClosesTheProgressAndSaysSo() throws Exception {
        // mp2 audio cannot be copied into the .aac intermediate
        File video = ffmpeg("DCIM/mp2.mp4", "-f", "lavfi", "-i", "testsrc=d=1:s=64x48", "-f", "lavfi", "-i", "sine=d=1",
                "-c:v", "mpeg4", "-c:a", "mp2", "-shortest");
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(video.getPath()), METADATA_KEY_DURATION, "1000");
        AudioExtractActivity a = open(video);
        click(a.findViewById(R.id.start_generating));
        until(() -> "提取失败".equals(ShadowToast.getTextOfLatestToast()));
        // The progress dialog is added with the tag Dialog, so its removal shows that the failure
        // path closed it.
        until(() -> a.getSupportFragmentManager().findFragmentByTag("Dialog") == null);
        assertNull(file(8));
    }

    @Test
    public void aFileWithoutAudioIsRefused() throws Exception {
        File video = ffmpeg("DCIM/silent.mp4", "-f", "lavfi", "-i", "testsrc=d=1:s=64x48", "-c:v", "mpeg4");
        AudioExtractActivity a = open(video);
        click(a.findViewById(R.id.start_generating));
        // The refusal is checked right after the click, without waiting on the looper.
        assertEquals("该文件不包含音频", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        // the video can no longer be read when start is tapped again
        ShadowMediaMetadataRetriever.addException(DataSource.toDataSource(video.getPath()), new IllegalArgumentException());
        click(a.findViewById(R.id.start_generating));
        assertEquals("该文件不包含音频", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void thumbnailCacheEvictsBeforeAFifthOfTheHeapIsFull() throws Exception {
        Field field = VideoAdapter.class.getDeclaredField("mLruCache");
        field.setAccessible(true);
        // The private cache is read by reflection from a new adapter with an empty list.
        @SuppressWarnings("unchecked") LruCache<String, Bitmap> cache = (LruCache<String, Bitmap>) field.get(new VideoAdapter(app, new ArrayList<>()));
        Bitmap frame = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        // Puts one 1080x1920 ARGB frame (8,294,400 bytes) under new keys until the running total
        // passes a fifth of max memory; with a 512 MiB heap that is 13 puts, and at least one
        // eviction must follow.
        for (long i = 0; i * frame.getByteCount() <= Runtime.getRuntime().maxMemory() / 5; i++) cache.put("v" + i, frame);
        assertTrue(cache.evictionCount() > 0);
    }
}
