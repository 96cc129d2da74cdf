/*
 * Plays one audio file named in the launching intent and lets the user save it. initView reads the
 * display name and file path and loads the path into a MediaPlayerHolder. It also wires the
 * holder's callbacks to the seek bar, the time labels and the play state field. The play button
 * toggles play and pause from the last reported state and rotates imageView3 while playing. The
 * right title action checks the file, builds a parameter map and sends it through FilePresent.
 * When a result reaches newDatas, an ExitEvent is posted, and two seconds later this screen and
 * any still-referenced AudioMerging2Activity are finished.
 */
package com.almefen.transform.exame.ui.tool;

import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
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

public class MusicPlayActivity extends BaseActivity implements BaseView<BaseBean> {

    @BindView(R.id.title_iv_back)
    ImageView title_iv_back;
    @BindView(R.id.title_tv_title)
    TextView title_tv_title;
    @BindView(R.id.title_tv_right)
    TextView title_tv_right;
    @BindView(R.id.file_details_seek)
    SeekBar sb_play;
    @BindView(R.id.file_end_time)
    TextView file_end_time;
    @BindView(R.id.file_start_time)
    TextView mStartTime;
    @BindView(R.id.voice_bt)
    ImageView voice_bt;
    @BindView(R.id.imageView3)
    ImageView imageView3;

    /**
     * Path taken from the intent; used both as the media source and as the file described when
     * saving.
     */
    private String fileName;
    private String name;
    MediaPlayerHolder mediaPlayerHolder;
    Animation rotateAnimation;
    FilePresent filePresent;

    /**
     * Last state reported by the player callback; the play button reads it to choose between play,
     * pause and the loading tip. Until the first callback it holds the int default 0.
     */
    private int PlayState;



    @Override
    protected int getLayoutId() {
        return R.layout.activity_music_play;
    }

    @Override
    protected void initView() {
        name = getIntent().getStringExtra("name");
        title_tv_title.setText(name);

        fileName = getIntent().getStringExtra("fileName");
        title_iv_back.setImageResource(R.mipmap.back_white);
        title_tv_title.setTextColor(getResources().getColor(R.color.white));
        title_tv_right.setText("保存");
        title_tv_right.setTextColor(getResources().getColor(R.color.white));


        // The holder is created and given its listener before loadMedia, so any callback raised
        // during loading already has a receiver.
        mediaPlayerHolder = new MediaPlayerHolder();
        mediaPlayerHolder.setmPlaybackInfoListener(new PlaybackInfoListener() {
            @Override
            public void onTotalDuration(int duration) {
                LogUtil.d("==--",duration + "");
                // The duration becomes the seek bar's max, so positions in the same unit map
                // straight onto setProgress; for example, duration 30000 and position 15000 put
                // the thumb at the middle.
                file_end_time.setText(DateUtil.getTime(duration));
                sb_play.setMax(duration);
            }
            @Override
            public void onPositionChanged( int position) {
                // Position updates are posted to the seek bar's queue, so the progress and the
                // label change on the UI thread whichever thread reports them.
                sb_play.post(new Runnable() {
                    @Override
                    public void run() {
                        sb_play.setProgress(position);
                        mStartTime.setText(DateUtil.getTime(position));
                    }
                });
            }

            @Override
            public void onStateChanged( int state) {
                PlayState = state;
            }

            @Override
            public void onPlaybackCompleted() {
                voice_bt.setImageResource(R.mipmap.ic_music_stop);
            }
        });
        sb_play.setOnTouchListener(new View.OnTouchListener() {// 拦截触摸，不允许拖动进度条
            public boolean onTouch(View v, MotionEvent event) {
                Log.d("ACETEST", "监听");
                // Returning true consumes every touch event, taps included, so the bar moves only
                // through setProgress.
                return true;
            }
        });
        mediaPlayerHolder.loadMedia(fileName);

        filePresent = new FilePresent(this);

        rotateAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate_anim);//加载动画资源文件
        LinearInterpolator interpolator =  new LinearInterpolator();//创建插值器
        // A linear interpolator keeps the rotation at constant speed instead of the default
        // accelerate-then-decelerate curve.
        rotateAnimation.setInterpolator(interpolator);//设置插值器


    }

    @OnClick({R.id.title_layout_back, R.id.title_layout_right, R.id.voice_bt})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.title_layout_back:
                finish();
                break;
            case R.id.title_layout_right:
                getAddFile(fileName);
                break;
            case R.id.voice_bt:
                // States in which playback can start or resume lead to play; only PLAYING leads to
                // pause, and any other state just shows a tip.
                if(PlayState == MediaPlayerHolder.PREPARED
                        ||PlayState == MediaPlayerHolder.PAUSED
                        ||PlayState == MediaPlayerHolder.COMPLETED
                        ||PlayState == MediaPlayerHolder.RESET){
                    imageView3.startAnimation(rotateAnimation);
                    voice_bt.setImageResource(R.mipmap.ic_music_playing);
                    mediaPlayerHolder.play();
                }else if(PlayState == MediaPlayerHolder.PLAYING){
                    imageView3.clearAnimation();
                    voice_bt.setImageResource(R.mipmap.ic_music_stop);
                    mediaPlayerHolder.pause();
                }else{
                    ToastUtil.showTip("音频加载中");
                }
                break;
        }
    }

    private void getAddFile(String url) {
        // The retriever serves only as a check that the path opens as media; if setDataSource
        // throws, nothing is sent.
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

        map.put("chinese", "");
        map.put("duration", FileUtil.getFilePlayTime(this, new File(url)));
        map.put("english", "");
        map.put("fileName", FileUtil.getFileNameWithSuffix(url));
        map.put("filePath", url);
        // If reading the size fails, the map is sent without a fileSize entry instead of the save
        // being aborted.
        try {
            map.put("fileSize", FileUtil.byteToMB(FileUtil.getFileSize(new File(url))));
        } catch (Exception e) {
            e.printStackTrace();
        }
        map.put("type", 10);
        map.put("userId", SharedPreferenceHelper.getUerID(this));

        // FilePresent was built with this activity as its BaseView, so its responses are handled
        // by the BaseView methods below.
        filePresent.getFile(ParamUtil.getParam(map));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releasing the player here frees it whichever way the screen is closed.
        mediaPlayerHolder.release();
        // Clearing the shared static reference means a delayed finish from newDatas that runs
        // after this point leaves that activity alone.
        AudioMerging2Activity.audioMerging2Activity =null;
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showLoadFailMsg(Throwable e) {

    }

    @Override
    public void newDatas(BaseBean baseBeans) {
        ToastUtil.showTip("保存");
        EventBus.getDefault().post(new ExitEvent(false));

        // A Handler made without arguments is tied to the calling thread's looper, so the runnable
        // runs on that thread after 2000 ms.
        Handler handler = new Handler();

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The null check covers the case where that activity was never set or was already
                // cleared by onDestroy.
                if (AudioMerging2Activity.audioMerging2Activity != null) {
                    AudioMerging2Activity.audioMerging2Activity.finish();
                }
                MusicPlayActivity.this.finish();
            }
        },2000);

    }


}
