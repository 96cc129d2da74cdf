/*
 * Plays back an audio file and shows a text, both path and text taken from the intent, then
 * uploads the file's details on request. initView loads the file into a MediaPlayerHolder whose
 * listener feeds the seek bar, the time labels and the cached play state; the play button toggles
 * playback from that state. Saving first checks that MediaMetadataRetriever can open the file,
 * then sends its details with type 9 through FilePresent. On success newDatas posts an ExitEvent,
 * passes the file to updatePhotoMedia and finishes two seconds later.
 */
package com.almefen.transform.exame.ui.tool;

import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.aip.asrwakeup3.core.util.FileUtil;
import com.almefen.transform.exame.R;
import com.almefen.transform.exame.base.BaseActivity;
import com.almefen.transform.exame.base.BaseView;
import com.almefen.transform.exame.bean.BaseBean;
import com.almefen.transform.exame.constant.ParamUtil;
import com.almefen.transform.exame.event.ExitEvent;
import com.almefen.transform.exame.help.SharedPreferenceHelper;
import com.almefen.transform.exame.mvp.file.present.FilePresent;
import com.almefen.transform.exame.player.MediaPlayerHolder;
import com.almefen.transform.exame.player.PlaybackInfoListener;
import com.almefen.transform.exame.util.DateUtil;
import com.almefen.transform.exame.util.LogUtil;
import com.almefen.transform.exame.util.ToastUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class SaveSpeechActivity extends BaseActivity implements BaseView<BaseBean> {
    private String fileName;
    private String text;
    @BindView(R.id.file_start_time)
    TextView mStartTime;
    @BindView(R.id.file_end_time)
    TextView file_end_time;
    @BindView(R.id.file_details_seek)
    SeekBar sb_play;
    @BindView(R.id.title_tv_title)
    TextView title_tv_title;
    @BindView(R.id.input_et2)
    TextView input_et2;
    @BindView(R.id.voice_bt)
    ImageView voice_bt;
    MediaPlayerHolder mediaPlayerHolder;
    /**
     * Last state given by onStateChanged; until the first report it holds the int default, and the
     * play button reads it to choose play, pause or a loading tip.
     */
    private int PlayState;
    FilePresent filePresent;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_save_speech;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        title_tv_title.setText("预览");
        fileName = getIntent().getStringExtra("fileName");
        text = getIntent().getStringExtra("text");
        input_et2.setText(text);
        mediaPlayerHolder = new MediaPlayerHolder();
        mediaPlayerHolder.setmPlaybackInfoListener(new PlaybackInfoListener() {
            @Override
            public void onTotalDuration(int duration) {
                LogUtil.d("==--", duration + "");
                // setMax and setProgress take the same duration and position values, so the bar
                // fills in step with playback.
                file_end_time.setText(DateUtil.getTime(duration));
                sb_play.setMax(duration);
            }

            @Override
            public void onPositionChanged(final int position) {
                // Positions are posted to the seek bar, so the view updates run on the main thread
                // whatever thread reports them.
                sb_play.post(new Runnable() {
                    @Override
                    public void run() {
                        sb_play.setProgress(position);
                        mStartTime.setText(DateUtil.getTime(position));
                    }
                });
            }


            @Override
            public void onStateChanged(int state) {
                PlayState = state;
            }

            @Override
            public void onPlaybackCompleted() {
                voice_bt.setImageResource(R.mipmap.ic_save_stop);
            }

        });
        // Returning true consumes every touch, so the seek bar cannot be dragged and only shows
        // progress.
        sb_play.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                Log.d("ACETEST", "监听");
                return true;
            }
        });
        mediaPlayerHolder.loadMedia(fileName);
        filePresent=new FilePresent(this);
    }

    @OnClick({R.id.title_layout_back, R.id.voice_bt, R.id.save_file_tv})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.title_layout_back:
                finish();
                break;
            case R.id.voice_bt:
                // 状态 1~4 时开始播放，状态 0 时暂停，其余状态表示仍在加载
                if (PlayState == MediaPlayerHolder.PREPARED || PlayState == MediaPlayerHolder.PAUSED || PlayState == MediaPlayerHolder.COMPLETED || PlayState == MediaPlayerHolder.RESET) {
                    voice_bt.setImageResource(R.mipmap.ic_save_playing);
                    mediaPlayerHolder.play();
                } else if (PlayState == MediaPlayerHolder.PLAYING) {
                    voice_bt.setImageResource(R.mipmap.ic_save_stop);
                    mediaPlayerHolder.pause();
                } else {
                    ToastUtil.showTip("音频加载中");
                }
                break;
            case R.id.save_file_tv:
                getAddFile(fileName);
                break;
        }
    }

    /**
     * The retriever only probes that the path opens as media: a RuntimeException from
     * setDataSource ends the save with no upload and no message, and finally releases it in both
     * cases.
     */
    private void getAddFile(String url) {
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        try {
            mmr.setDataSource(url);
        } catch (RuntimeException e) {
            return;
        } finally {
            try {
                mmr.release();
            } catch (Exception ignored) {
            }
        }
        Map<String, Object> map = new HashMap<>();
        // chinese carries the previewed text; english is sent empty.
        map.put("chinese", text);
        // duration is the file's play time in seconds, as the other screens send it.
        map.put("duration", FileUtil.getFilePlayTime(this, new File(url)));
        map.put("english", "");
        map.put("fileName", FileUtil.getFileNameWithSuffix(url));
        map.put("filePath", url);
        // If reading or converting the size throws, the map is sent without a fileSize entry.
        try {
            map.put("fileSize", FileUtil.byteToMB(FileUtil.getFileSize(new File(url))));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // type is 9 here, while RecorderActivity sends 3.
        map.put("type", 9);
        map.put("userId", SharedPreferenceHelper.getUerID(this));
        filePresent.getFile(ParamUtil.getParam(map));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player loaded in initView.
        mediaPlayerHolder.release();
    }

    @Override
    public void newDatas(BaseBean baseBean) {
        ToastUtil.showTip("保存成功");
        EventBus.getDefault().post(new ExitEvent(false));
        com.dreamfish.record.FileUtil.updatePhotoMedia(new File(fileName), this);
        new Handler().postDelayed(new Runnable(){
            public void run() {
                finish();
            }
        }, 2000);
    }

    /**
     * showProgress, hideProgress and showLoadFailMsg are empty, so a failed save shows nothing.
     */
    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showLoadFailMsg(Throwable e) {

    }
}
