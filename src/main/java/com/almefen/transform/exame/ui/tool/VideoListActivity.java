/*
 * Walks external storage on a worker thread and collects every non-empty file whose name ends with
 * a known video extension. The results go into a local list. One UI-thread step then appends that
 * list to videoInfos, refreshes the three-column grid and closes the loading dialog. If nothing
 * was found, the same step shows a tip.
 */
package com.almefen.transform.exame.ui.tool;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.almefen.transform.exame.R;
import com.almefen.transform.exame.adapter.VideoAdapter;
import com.almefen.transform.exame.base.BaseActivity;
import com.almefen.transform.exame.bean.VideoInfo;
import com.almefen.transform.exame.util.GridSpaceDecoration;
import com.almefen.transform.exame.util.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists the videos on external storage (scanned off the main thread); tapping one opens
 * AudioExtractActivity with its path.
 */
public class VideoListActivity extends BaseActivity {
    /**
     * Names are lowercased before matching, so these entries must be lowercase and include the
     * dot. For example, "Trip.MOV" becomes "trip.mov" and matches ".mov".
     */
    private static final String[] VIDEO_TYPES = {".mp4", ".3gp", ".mkv", ".mov", ".avi", ".flv", ".wmv"};
    @BindView(R.id.title_tv_title)
    TextView title_tv_title;
    @BindView(R.id.video_list)
    RecyclerView video_list;
    /**
     * Click positions index into this list, and it is only changed on the UI thread.
     */
    List<VideoInfo> videoInfos = new ArrayList<>();
    VideoAdapter videoAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_list;
    }

    @Override
    protected void initData() {
        title_tv_title.setText("选择视频");
        videoAdapter = new VideoAdapter(this, videoInfos);
        video_list.setLayoutManager(new GridLayoutManager(this, 3));
        // dp2px(this, 8) sets the spacing between grid cells.
        video_list.addItemDecoration(new GridSpaceDecoration(dp2px(this, 8)));
        video_list.setAdapter(videoAdapter);
        videoAdapter.setOnItemClickListener(position -> {
            Intent intent = new Intent(this, AudioExtractActivity.class);
            intent.putExtra("path", videoInfos.get(position).data);
            startActivity(intent);
        });
        // The dialog stays up until the scan's UI-thread callback dismisses it, even when the scan
        // finds nothing.
        showLoadingDialog();
        new Thread(() -> {
            // A local list keeps the worker thread from touching videoInfos while the adapter
            // reads it.
            List<VideoInfo> found = new ArrayList<>();
            getAllVideos(Environment.getExternalStorageDirectory(), found);
            runOnUiThread(() -> {
                videoInfos.addAll(found);
                videoAdapter.notifyDataSetChanged();
                dismissLoadingDialog();
                if (found.isEmpty()) {
                    ToastUtil.showTip("没有找到视频");
                }
            });
        }).start();
    }

    /**
     * Depth-first walk: each subdirectory is searched fully, in listing order, before the next
     * entry of its parent is checked, and matches are appended as they are found.
     */
    private void getAllVideos(File dir, List<VideoInfo> found) {
        File[] files = dir.listFiles();
        // listFiles returns null for an unreadable folder or a non-directory. That ends only this
        // branch, not the whole scan.
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                getAllVideos(file, found);
                continue;
            }
            String name = file.getName().toLowerCase();
            for (String type : VIDEO_TYPES) {
                // Zero-byte files are skipped even if they have a video extension.
                if (name.endsWith(type) && file.length() > 0) {
                    VideoInfo info = new VideoInfo();
                    info.data = file.getAbsolutePath();
                    // The thumbnail source is the video path itself.
                    info.thumbnailData = info.data;
                    info.displayName = file.getName();
                    info.size = file.length();
                    found.add(info);
                    // break stops at the first matching extension, so each file is added at most
                    // once.
                    break;
                }
            }
        }
    }

    @OnClick(R.id.title_layout_back)
    void OnClick(View view) {
        finish();
    }
}
