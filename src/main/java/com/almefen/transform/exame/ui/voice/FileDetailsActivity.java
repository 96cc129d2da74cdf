/*
 * Shows one audio file's details and lets the user play it, read its transcribed text and
 * translation, and, for members, start transcription, translate, copy, share or trim. initView
 * creates the player holder and presenter and asks for the file's details; newDatas then loads the
 * audio and chooses which text panels are visible. Transcription runs as a chain of callbacks:
 * file_vip_btn starts an upload through ossService, onUrlString sends the uploaded link,
 * onSuccess1 stores the poll interval and makes the first poll, and onSuccess2 appends each text
 * fragment and posts runnable again until the server sets isBreak. PlayState, copied from the
 * player's state callback, decides what the play, pause and seek buttons do, and the static
 * MyApplication.IsVip flag gates the member-only actions. Translation runs on a plain thread and
 * hands its results to the UI thread through handler, where they collect in stringBuilder.
 */
package com.almefen.transform.exame.ui.voice;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.media.AudioManager;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.almefen.transform.exame.R;
import com.almefen.transform.exame.adapter.DialogAdapter;
import com.almefen.transform.exame.base.BaseActivity;
import com.almefen.transform.exame.base.MyApplication;
import com.almefen.transform.exame.bean.FileBean;
import com.almefen.transform.exame.bean.UploadFileBean;
import com.almefen.transform.exame.constant.ParamUtil;
import com.almefen.transform.exame.event.VipEvent;
import com.almefen.transform.exame.help.SharedPreferenceHelper;
import com.almefen.transform.exame.mvp.file.present.FileDetailsPresent;
import com.almefen.transform.exame.mvp.file.view.FileDetailsView;
import com.almefen.transform.exame.player.MediaPlayerHolder;
import com.almefen.transform.exame.player.PlaybackInfoListener;
import com.almefen.transform.exame.translate.TransApi;
import com.almefen.transform.exame.translate.TranslateResult;
import com.almefen.transform.exame.ui.me.OpenMembersActivity;
import com.almefen.transform.exame.ui.tool.TailorFileActivity;
import com.almefen.transform.exame.util.DateUtil;
import com.almefen.transform.exame.util.FileUtils;
import com.almefen.transform.exame.util.LogUtil;
import com.almefen.transform.exame.util.OssService;
import com.almefen.transform.exame.util.ShareFileUtils;
import com.almefen.transform.exame.util.SplitStringUtil;
import com.almefen.transform.exame.util.SystemUtil;
import com.almefen.transform.exame.util.ToastUtil;
import com.zyao89.view.zloading.ZLoadingView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the presenter's view, receiving newDatas, onSuccess1, onSuccess2 and showLoadFailMsg,
 * and as the upload's progress callback, receiving onProgressCallback and onUrlString.
 */
public class FileDetailsActivity extends BaseActivity implements FileDetailsView, OssService.ProgressCallback {

    @BindView(R.id.voice_text)
    TextView textView;
    @BindView(R.id.file_details_seek)
    SeekBar sb_play;

    @BindView(R.id.timerView)
    TextView timerView;
    @BindView(R.id.loudspeaking_iv)
    ImageView loudspeaking_iv;
    @BindView(R.id.title_tv_title)
    TextView mTitle;
    @BindView(R.id.voice_text_number)
    TextView mVoiceTextNumber;


    @BindView(R.id.voice_bt)
    ImageView voice_bt;

    /**
     * Flipped by the loudspeaking_iv button; onDestroy reads it so that audio routing and volume
     * are put back if the activity closes with the speaker on.
     */
    private boolean isSpeakerOpen = false;
    private AudioManager audioManager;
    @BindView(R.id.frequency_gif)
    ImageView mLoadingIv;
    @BindView(R.id.file_start_time)
    TextView mStartTime;

    /**
     * Last state reported by the player's onStateChanged, compared against the MediaPlayerHolder
     * constants; it holds the default 0 until the first report arrives.
     */
    private int PlayState;
    /**
     * Collects translated text across every translation result, and translation_tv is set to its
     * whole contents after each one, so the chunks of a long text add up in request order.
     */
    StringBuilder stringBuilder;
    private int duration;
    /**
     * Read from the "fileId" intent extra (0 when the extra is absent) and sent with the details
     * request, the transcription request and every poll.
     */
    private Integer fileId;

    @BindView(R.id.voice_speed)
    TextView voice_speed;

    @BindView(R.id.loading_iv)
    ZLoadingView loadingView;
    @BindView(R.id.is_vip_layout)
    LinearLayout mIsVipLayout;
    @BindView(R.id.file_end_time)
    TextView file_end_time;
    @BindView(R.id.file_vip_btn)
    TextView mFileVipText;
    @BindView(R.id.entering_layout)
    LinearLayout entering_layout;

    @BindView(R.id.translation_tv)
    TextView translation_tv;


    @BindView(R.id.nested_sv)
    NestedScrollView nestedScrollView;

    @BindView(R.id.translate_layout)
    RelativeLayout translate_layout;

    /**
     * Seconds between polls, set by onSuccess1; onSuccess2 waits pollingTime * 1000 ms, so a value
     * of 5 puts the next poll 5000 ms later.
     */
    private int pollingTime;
    /**
     * Poll flag from the latest onSuccess2: 0 schedules another poll, and any other value ends the
     * loop and hides the loading dialog.
     */
    private int isBreak;

    /**
     * Null until newDatas runs; the edit and transcribe buttons and the share-file action check
     * for null first, so a tap before the details arrive does nothing.
     */
    FileBean.FileListBean fileDetailsBeam;

    MediaPlayerHolder mediaPlayerHolder;

    FileDetailsPresent fileDetailsPresent;

    OssService ossService;

    /**
     * Last chosen playback rate; voice_bt applies it again right after each play() so that
     * playback resumes at the chosen rate.
     */
    private float Speed =1f;

    /**
     * Music stream volume saved by OpenSpeaker just before it raises the volume to the maximum,
     * and written back by CloseSpeaker; it is static, so every instance of this activity shares
     * one saved value.
     */
    private static int currVolume;
    /**
     * Created while the activity is being built, so it is tied to the main looper, and runnables
     * posted to it from the translation threads run on the UI thread.
     */
    Handler handler = new Handler();
    // Polls the transcription result again
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Clears any other queued copy of this runnable before polling, so each run sends
            // exactly one poll request and the next one is only scheduled by onSuccess2.
            handler.removeCallbacks(runnable);
            getFileOrWhile();
            LogUtil.d("==--", "????");
        }
    };
    /**
     * Points to the most recently created membership dialog, so that onViewEvent can close it once
     * membership is granted.
     */
    Dialog WarningDialog;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_file_details;
    }

    @Override
    protected void initView() {
        // Registered here and unregistered in onDestroy; onViewEvent receives membership events
        // only while the activity lives.
        EventBus.getDefault().register(this);
        // Repaints the transcribe button's shape background with a blue fill and a 1 px blue
        // stroke; the cast needs that background to be a GradientDrawable.
        GradientDrawable myGrad = (GradientDrawable) mFileVipText.getBackground();
        myGrad.setColor(Color.parseColor("#2196F3"));
        myGrad.setStroke(1, Color.parseColor("#2196F3"));


        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        stringBuilder = new StringBuilder();
        fileId = getIntent().getIntExtra("fileId", 0);
        mediaPlayerHolder = new MediaPlayerHolder();
        fileDetailsPresent = new FileDetailsPresent(this);
        getFileDetails();
        // The player reports back through this listener: total length, position updates, state
        // changes and completion all pass through it.
        mediaPlayerHolder.setmPlaybackInfoListener(new PlaybackInfoListener() {
            @Override
            public void onTotalDuration(int totalDuration) {
                LogUtil.d("==--", totalDuration + "");
                file_end_time.setText(DateUtil.getTime(totalDuration));
                timerView.setText(DateUtil.getTime(totalDuration));

                // The seek bar's maximum is set to the total duration, which lets position values
                // from onPositionChanged be used as progress directly with no scaling.
                sb_play.setMax(totalDuration);
            }

            @Override
            public void onPositionChanged(int position) {
                // post() runs the seek bar and start-time update on the UI thread, whichever
                // thread reported the position.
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
                // On completion the playing indicators and icon go back to their idle look, the
                // same reset the pause paths apply.
                loadingView.setVisibility(View.GONE);
                mLoadingIv.setVisibility(View.VISIBLE);
                voice_bt.setImageResource(R.mipmap.vocie_begin);
            }
        });

        // Returning true consumes every touch, so the seek bar cannot be dragged; playback
        // position changes only through the forWard and backWard buttons.
        sb_play.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                Log.d("ACETEST", "监听");

                return true;
            }
        });


        ossService = new OssService(FileDetailsActivity.this, "YOUR_OSS_ACCESS_KEY_ID", "YOUR_OSS_ACCESS_KEY_SECRET", "http://oss-cn-beijing.aliyuncs.com", "yuyinwenzizhuanhua");
        // The client is set up and the progress callback attached before any upload can start,
        // because an upload is only begun later from the file_vip_btn click.
        ossService.initOSSClient();
        ossService.setProgressCallback(this);
        // The label is chosen once from the membership flag at creation; onViewEvent does not
        // update it afterwards.
        if (!MyApplication.IsVip) {
            mFileVipText.setText("VIP转文字");
        } else {
            mFileVipText.setText("转文字");
        }

    }


    @OnClick({R.id.title_layout_back, R.id.voice_bt, R.id.editing, R.id.forWard, R.id.translate_btn, R.id.loudspeaking_iv, R.id.file_vip_btn, R.id.derive, R.id.copy, R.id.voice_speed, R.id.backWard})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.translate_btn:
                // The checks run in this order: text present, then membership, then not already
                // translated, and only after that is playback paused. Text longer than 2000
                // characters takes the chunked path (2500 characters goes to getTranslation),
                // while anything shorter, such as 1500, goes out in one request through
                // getTranslation2.
                if (TextUtils.isEmpty(textView.getText().toString())) {
                    ToastUtil.showTip("暂无内容");
                    return;
                }
                if (!MyApplication.IsVip) {
                    showWarningDialog(1);
                    return;
                }
                if (!TextUtils.isEmpty(translation_tv.getText().toString())) {
                    ToastUtil.showTip("请勿重复翻译");
                    return;
                }
                if (PlayState == MediaPlayerHolder.PLAYING) {
                    loadingView.setVisibility(View.GONE);
                    mLoadingIv.setVisibility(View.VISIBLE);
                    voice_bt.setImageResource(R.mipmap.vocie_begin);
                    mediaPlayerHolder.pause();
                }
                if (textView.getText().toString().length() > 2000) {
                    getTranslation();

                } else {
                    getTranslation2();
                }

                break;
            case R.id.backWard:
                // Seeking back or forward is ignored unless the player reports that it is playing.
                if (PlayState == MediaPlayerHolder.PLAYING) {
                    mediaPlayerHolder.backWard();
                }
                break;
            case R.id.forWard:
                if (PlayState == MediaPlayerHolder.PLAYING) {
                    mediaPlayerHolder.forWard();
                }
                break;
            case R.id.loudspeaking_iv:
                isSpeakerOpen = !isSpeakerOpen;
                if (isSpeakerOpen) {
                    OpenSpeaker();
                } else {
                    CloseSpeaker();
                }
                break;
            case R.id.derive:
                // Members get the export and share dialog; for anyone else the tap only opens the
                // membership notice.
                if (MyApplication.IsVip) {
                    showAlerta();
                } else {
                    showWarningDialog(1);
                }
                break;
            case R.id.title_layout_back:
                finish();
                break;
            case R.id.voice_speed:
                // showAlerta2 maps type-2 taps by position, so this order fixes the rates: index 0
                // is 0.5x and index 5 is 2x.
                List<String> list = new ArrayList<>();
                list.add("0.5x");
                list.add("0.75x");
                list.add("1x");
                list.add("1.25x");
                list.add("1.5x");
                list.add("2x");
                showAlerta2(list,2);
                break;
            case R.id.copy:
                if (TextUtils.isEmpty(textView.getText().toString())) {
                    ToastUtil.showTip("暂无内容");
                    return;
                }
                if (!MyApplication.IsVip) {
                    showWarningDialog(1);
                    return;
                }
                // The text has already been checked as non-empty, so the text entry is always at
                // index 0 and the translation and combined entries follow it only when a
                // translation exists, which matches the type-1 position branches in showAlerta2.
                List<String> list2 = new ArrayList<>();
                if (!TextUtils.isEmpty(textView.getText().toString())) {
                list2.add("复制中文");
                }
                if (!TextUtils.isEmpty(translation_tv.getText().toString())) {
                    list2.add("复制英文");
                }
                if (!TextUtils.isEmpty(translation_tv.getText().toString())&&!TextUtils.isEmpty(textView.getText().toString())) {
                list2.add("复制中英文");
                }
                showAlerta2(list2,1);
                break;
            case R.id.voice_bt:
                // These four states mean the media is ready to start; any state other than these
                // and PLAYING is treated as still loading and only shows a toast.
                if (PlayState == MediaPlayerHolder.PREPARED || PlayState == MediaPlayerHolder.PAUSED || PlayState == MediaPlayerHolder.COMPLETED || PlayState == MediaPlayerHolder.RESET) {
                    loadingView.setVisibility(View.VISIBLE);
                    mLoadingIv.setVisibility(View.GONE);
                    voice_bt.setImageResource(R.mipmap.voice_stop);
                    mediaPlayerHolder.play();
                    // The rate is applied after play() so playback runs at the speed the user last
                    // picked.
                    mediaPlayerHolder.setPlayerSpeed(Speed);

                } else if (PlayState == MediaPlayerHolder.PLAYING) {
                    loadingView.setVisibility(View.GONE);
                    mLoadingIv.setVisibility(View.VISIBLE);
                    voice_bt.setImageResource(R.mipmap.vocie_begin);
                    mediaPlayerHolder.pause();

                } else {
                    ToastUtil.showTip("音频加载中");
                }
                break;
            case R.id.editing:
                if (!MyApplication.IsVip) {
                    showWarningDialog(1);
                    return;
                }
                // A file with no positive duration or size gets the notice dialog instead of the
                // trimming screen. Otherwise the whole bean goes to TailorFileActivity as JSON
                // under "json". Nothing happens before the details have arrived.
                if (fileDetailsBeam == null) return;
                if (fileDetailsBeam.getDuration()<=0||fileDetailsBeam.getFileSize()<=0) {
                    SaveVideo();
                    return;
                }
                Intent intent = new Intent();
                intent.setClass(FileDetailsActivity.this, TailorFileActivity.class);
                String s = JSON.toJSONString(fileDetailsBeam);
                LogUtil.d("==--",s);
                intent.putExtra("json", s);
                startActivity(intent);
                break;
            case R.id.file_vip_btn:
                // Playback is paused before the upload starts, resetting the loading indicator and
                // button icon in the same way onPlaybackCompleted does.
                if (PlayState == MediaPlayerHolder.PLAYING) {
                    loadingView.setVisibility(View.GONE);
                    mLoadingIv.setVisibility(View.VISIBLE);
                    voice_bt.setImageResource(R.mipmap.vocie_begin);
                    mediaPlayerHolder.pause();
                }
                if (MyApplication.IsVip) {
                    // Upload progress returns through onProgressCallback and the finished link
                    // through onUrlString, which is where transcription continues.
                    if (fileDetailsBeam != null) ossService.beginupload(FileDetailsActivity.this, fileDetailsBeam.getFileName(), fileDetailsBeam.getFilePath());

                } else {
                    dismissLoadingDialog();
                    showWarningDialog(1);
                }
                break;

        }

    }

    private void SaveVideo() {
        // The dialog is shown before its window content is replaced, and its views are then looked
        // up in the new layout; when the message or button view is not found, the dialog stays
        // open without text or a close handler.
        AlertDialog builder = new androidx.appcompat.app.AlertDialog.Builder(this).create();
        builder.show();
        if (builder.getWindow() == null) return;
        builder.getWindow().setContentView(R.layout.dialog_file_no_time_layout);
        TextView msg = builder.findViewById(R.id.tv_msg);
        TextView noUpdate = builder.findViewById(R.id.btn_cancle);
        TextView textView = builder.findViewById(R.id.tv_name);
        if (msg != null && noUpdate != null) {
            noUpdate.setText("确定");
            textView.setText("提醒");
            msg.setText("文件过小或音频无法解析");
            noUpdate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    builder.dismiss();
                }
            });
        }

    }

    /**
     * Sends the file id and the stored user id through ParamUtil; the presenter answers with
     * newDatas, or with showLoadFailMsg on failure.
     */
    private void getFileDetails() {
        Map<String, Object> map = new HashMap<>();
        map.put("fileId", fileId);
        map.put("userId", SharedPreferenceHelper.getUerID(this));
        fileDetailsPresent.getFileDetails(ParamUtil.getParam(map));

    }

    /**
     * Starts transcription of the uploaded copy by sending its link and object name.
     * fileDetailsBeam must be set at this point, which holds because the upload only begins when
     * it is non-null. The reply arrives in onSuccess1.
     */
    public void getFileOrText(String url) {
        Map<String, Object> map = new HashMap<>();
        map.put("fileId", fileId);
        map.put("fileLink", url);
        map.put("userId", SharedPreferenceHelper.getUerID(this));
        map.put("objectName", fileDetailsBeam.getFileName());
        fileDetailsPresent.getFileOrText(ParamUtil.getParam(map));
    }

    /**
     * A single poll for transcription progress; the presenter answers with onSuccess2, which
     * decides whether runnable is posted again.
     */
    public void getFileOrWhile() {
        Map<String, Object> map = new HashMap<>();
        map.put("fileId", fileId);
        map.put("userId", SharedPreferenceHelper.getUerID(this));
        fileDetailsPresent.getFileOrWhile(ParamUtil.getParam(map));

    }

    @Override
    public void newDatas(FileBean.FileListBean fileListBean) {
        this.fileDetailsBeam = fileListBean;
        mediaPlayerHolder.loadMedia(fileListBean.getFilePath());
        mTitle.setText(fileListBean.getFileName());

        textView.setText(fileListBean.getChinese());
        mVoiceTextNumber.setText(textView.length() + "\r\r字");
        IsVip();

    }

    @Override
    public void onSuccess1(UploadFileBean uploadFileBean) {
        // The interval has to be stored before the first poll, because onSuccess2 uses it to
        // schedule each poll after that one.
        pollingTime = uploadFileBean.getPollingTime();

        getFileOrWhile();

    }

    @Override
    public void onSuccess2(UploadFileBean uploadFileBean) {
        // Shows the text panel and hides the member prompt as soon as the first fragment arrives.
        // For example, with pollingTime 3 and isBreak 0 the next poll is posted 3000 ms later; any
        // other isBreak value ends the loop.
        isBreak = uploadFileBean.getIsBreak();
        entering_layout.setVisibility(View.VISIBLE);
        mIsVipLayout.setVisibility(View.GONE);
        if (isBreak == 0) {
            handler.postDelayed(runnable, pollingTime * 1000);
        } else {
            dismissLoadingDialog();
            handler.removeCallbacks(runnable);
        }
        // Each poll appends its fragment to the shown text, and the count is of the whole text.
        textView.append(uploadFileBean.getChinese());
        mVoiceTextNumber.setText(textView.length() + "\r\r字");
        // The one-second delay lets the appended text be laid out before the scroll view jumps to
        // the bottom of textView.
        nestedScrollView.postDelayed(new Runnable() {
            @Override
            public void run() {
                nestedScrollView.scrollTo(0, textView.getBottom());
            }
        }, 1000);


    }

    @Override
    public void showLoadFailMsg(Throwable e) {
        dismissLoadingDialog();
        LogUtil.d("==--", e.getMessage());
    }

    /**
     * Chooses panels from the stored texts rather than from membership. Without Chinese text the
     * text panel is hidden and the transcribe prompt is shown; with it the prompt is hidden and
     * the view scrolls to the end of the text. In both cases the translation panel is shown only
     * when English text is present.
     */
    private void IsVip() {
        if (TextUtils.isEmpty(fileDetailsBeam.getChinese())) {
            entering_layout.setVisibility(View.GONE);
            if (TextUtils.isEmpty(fileDetailsBeam.getEnglish())) {
                translate_layout.setVisibility(View.GONE);
            }else {
                translate_layout.setVisibility(View.VISIBLE);
            }
            mIsVipLayout.setVisibility(View.VISIBLE);
        } else {
            entering_layout.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(fileDetailsBeam.getEnglish())) {
                translate_layout.setVisibility(View.GONE);
            }else {
                translation_tv.setText(fileDetailsBeam.getEnglish());
                translate_layout.setVisibility(View.VISIBLE);

            }

            mIsVipLayout.setVisibility(View.GONE);
            nestedScrollView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    nestedScrollView.scrollTo(0, textView.getBottom());
                }
            }, 1000);


        }

    }

    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mediaPlayerHolder != null) {
            mediaPlayerHolder.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isSpeakerOpen) {
            CloseSpeaker();
        }
        if (mediaPlayerHolder != null) {
            mediaPlayerHolder.release();
            mediaPlayerHolder.reset();
            mediaPlayerHolder = null;
        }
        EventBus.getDefault().unregister(this);
        handler.removeCallbacks(runnable);


    }

    @Override
    public void onProgressCallback(String progress) {
        mFileVipText.post(new Runnable() {
            @Override
            public void run() {
                mFileVipText.setText(progress + "%");
            }
        });

    }

    @Override
    public void onUrlString(String urlS) {
        LogUtil.d("==--", urlS);
        getFileOrText(urlS);
        showLoadingDialog();
    }

    /**
     * Switches to communication mode and saves the music volume. If the speakerphone was off, it
     * turns it on and raises music to the maximum. Exceptions are only printed, and the icon
     * changes in every case.
     */
    public void OpenSpeaker() {
        try {
            audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            currVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            // 判断扬声器是否在打开
            if (!audioManager.isSpeakerphoneOn()) {
                audioManager.setSpeakerphoneOn(true);
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC),
                        AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_ALLOW_RINGER_MODES);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        loudspeaking_iv.setImageResource(R.mipmap.voice_loudspeaking);
    }

    /**
     * Turns the speakerphone off and restores the saved music volume if it was on, then always
     * sets the mode back to normal. Exceptions are only printed, and the icon changes in every
     * case.
     */
    public void CloseSpeaker() {
        try {
            if (audioManager != null) {
                // 判断扬声器是否在打开
                if (audioManager.isSpeakerphoneOn()) {
                    audioManager.setSpeakerphoneOn(false);
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currVolume, AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_ALLOW_RINGER_MODES);
                }
                audioManager.setMode(AudioManager.MODE_NORMAL);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        loudspeaking_iv.setImageResource(R.mipmap.telephone_receiver);

    }

    /**
     * Export dialog with share actions for the text, the translation, both together and the audio
     * file. Text longer than 3000 characters is written to a .txt file under the root directory
     * and shared as a file; shorter text is shared as a string.
     */
    private void showAlerta() {
        Dialog invitefriend = new Dialog(FileDetailsActivity.this, R.style.HelpDialog);
        LinearLayout login = (LinearLayout) ((LayoutInflater) getSystemService(
                Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.dialog_file_derive_layout, null);
        invitefriend.setContentView(login);

        invitefriend.findViewById(R.id.Identify_words).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(textView.getText().toString())) {
                    ToastUtil.showTip("暂无识别文字");
                    return;
                }
                if (textView.getText().toString().length() > 3000) {
                    // Base name is the file name up to the last dot (all of it without one): "a.mp3"
                    // gives "a", so the file is "/a中文.txt" under the root directory.
                    String subName = fileDetailsBeam.getFileName().replaceFirst("\\.[^.]*$", "");
                    FileUtils.writeTxtToFile(textView.getText().toString(), FileUtils.getRootDirectory(), "/" + subName + "中文" + ".txt");
                    ShareFileUtils.shareFile(FileDetailsActivity.this, FileUtils.getRootDirectory() + "/" + subName + "中文" + ".txt");
                } else {
                    ShareFileUtils.shareUrl(FileDetailsActivity.this, textView.getText().toString());
                }
                invitefriend.dismiss();
            }
        });
        // Shares the translation in the same way, but names the file with the English-text suffix.
        invitefriend.findViewById(R.id.translate_characters).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(translation_tv.getText().toString())) {
                    ToastUtil.showTip("暂无翻译文字");
                    return;
                }
                if (translation_tv.getText().toString().length() > 3000) {
                    String subName = fileDetailsBeam.getFileName().replaceFirst("\\.[^.]*$", "");
                    FileUtils.writeTxtToFile(translation_tv.getText().toString(), FileUtils.getRootDirectory(), "/" + subName + "英文" + ".txt");
                    ShareFileUtils.shareFile(FileDetailsActivity.this, FileUtils.getRootDirectory() + "/" + subName + "英文" + ".txt");
                } else {
                    ShareFileUtils.shareUrl(FileDetailsActivity.this, translation_tv.getText().toString());
                }
                invitefriend.dismiss();
            }
        });

        // Needs both texts, joins them with a newline, and uses the length of the recognized text
        // alone to choose between sharing a file and sharing a string.
        invitefriend.findViewById(R.id.translate_characters_discern_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(textView.getText().toString())) {
                    ToastUtil.showTip("暂无识别文字");
                    return;
                }
                if (TextUtils.isEmpty(translation_tv.getText().toString())) {
                    ToastUtil.showTip("暂无翻译文字");
                    return;
                }
                if (textView.getText().toString().length() > 3000) {
                    String subName = fileDetailsBeam.getFileName().replaceFirst("\\.[^.]*$", "");
                    FileUtils.writeTxtToFile(textView.getText().toString() + "\n" + translation_tv.getText().toString(), FileUtils.getRootDirectory(), "/" + subName + "中英文" + ".txt");
                    ShareFileUtils.shareFile(FileDetailsActivity.this, FileUtils.getRootDirectory() + "/" + subName + "中英文" + ".txt");
                } else {
                    ShareFileUtils.shareUrl(FileDetailsActivity.this, textView.getText().toString() + "\n" + translation_tv.getText().toString());
                }
                invitefriend.dismiss();
            }
        });


        // Shares the audio file at its stored path, and only once the details have loaded.
        invitefriend.findViewById(R.id.dialog_video_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fileDetailsBeam != null) ShareFileUtils.shareFile(FileDetailsActivity.this, fileDetailsBeam.getFilePath());
                invitefriend.dismiss();
            }
        });


        invitefriend.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                invitefriend.dismiss();
            }
        });

        // The dialog is stretched to fill the screen on a transparent background and cannot be
        // cancelled, so only its own buttons close it.
        Window dialogWindow = invitefriend.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.FILL_PARENT;
        lp.height = WindowManager.LayoutParams.FILL_PARENT;
        dialogWindow.setAttributes(lp);
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        invitefriend.setCancelable(false);
        invitefriend.setCanceledOnTouchOutside(false);
        invitefriend.show();

    }




    /**
     * Shared list dialog: type 1 maps positions to copy actions and any other type maps them to
     * playback rates. When a copy action returns early because a text is empty, it skips dismiss()
     * and the dialog stays open.
     */
    private void showAlerta2(List<String> list,int type) {
        Dialog invitefriend = new Dialog(FileDetailsActivity.this, R.style.HelpDialog);
        LinearLayout login = (LinearLayout) ((LayoutInflater) getSystemService(
                Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.dialog_file_derive_list_layout, null);
        invitefriend.setContentView(login);
        DialogAdapter dialogAdapter = new DialogAdapter(this);
        RecyclerView recyclerView = invitefriend.findViewById(R.id.dialog_rv);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setAdapter(dialogAdapter);
        recyclerView.setLayoutManager(linearLayoutManager);
        dialogAdapter.loadData(list);
        dialogAdapter.setOnItemClickListener(new DialogAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(int position) {
               // Position 0 copies the recognized text, 1 the translation, and 2 both joined by a
               // newline, each through SystemUtil.getCopy.
               if (type==1) {

                   if (position==0) {

                       if (TextUtils.isEmpty(textView.getText().toString())) {
                           ToastUtil.showTip("暂无识别文字");
                           return;
                       }
                       SystemUtil.getCopy(textView.getText().toString(), FileDetailsActivity.this);
                       ToastUtil.showTip("复制成功");

                   }else if (position==1) {
                       if (TextUtils.isEmpty(translation_tv.getText().toString())) {
                           ToastUtil.showTip("暂无识别英文");
                           return;
                       }
                       SystemUtil.getCopy(translation_tv.getText().toString(), FileDetailsActivity.this);
                       ToastUtil.showTip("复制成功");


                   }else if (position==2) {

                       if (TextUtils.isEmpty(translation_tv.getText().toString())) {
                           ToastUtil.showTip("暂无识别英文");
                           return;
                       }
                       if (TextUtils.isEmpty(textView.getText().toString())) {
                           ToastUtil.showTip("暂无识别文字");
                           return;
                       }
                       SystemUtil.getCopy(textView.getText().toString()+"\n" + translation_tv.getText().toString(), FileDetailsActivity.this);
                       ToastUtil.showTip("复制成功");

                   }
               }else {
                   // Each rate is stored in Speed and applied to the player at once, even while
                   // paused, and the label is updated to match.
                   if (position==0) {
                       Speed = 0.5f;
                       mediaPlayerHolder.setPlayerSpeed(0.5f);
                       voice_speed.setText("0.5X");
                   }else if (position==1) {

                       Speed = 0.75f;
                       mediaPlayerHolder.setPlayerSpeed(0.75f);
                       voice_speed.setText("0.75X");
                   }else if (position==2) {
                       Speed = 1f;
                       mediaPlayerHolder.setPlayerSpeed(1f);
                       voice_speed.setText("1X");
                   }else if (position==3) {
                       Speed = 1.25f;
                       mediaPlayerHolder.setPlayerSpeed(1.25f);
                       voice_speed.setText("1.25X");
                   } else if (position==4) {
                       Speed = 1.5f;
                       mediaPlayerHolder.setPlayerSpeed(1.5f);
                       voice_speed.setText("1.5X");
                   }else if (position==5) {
                       Speed = 2f;
                       mediaPlayerHolder.setPlayerSpeed(2f);
                       voice_speed.setText("2X");
                   }


               }
                invitefriend.dismiss();
            }
        });

        invitefriend.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                invitefriend.dismiss();
            }
        });

        Window dialogWindow = invitefriend.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.FILL_PARENT;
        lp.height = WindowManager.LayoutParams.FILL_PARENT;
        dialogWindow.setAttributes(lp);
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        invitefriend.setCancelable(false);
        invitefriend.setCanceledOnTouchOutside(false);
        invitefriend.show();

    }

    private void getTranslation() {
        // The text is split using 1800 as the chunk size, and a background thread then translates
        // each chunk in order with auto-detected source and English as the target. Each turn first
        // sleeps 3000 ms, so n chunks take at least 3n seconds.
        List<String> strings = SplitStringUtil.getStrList(this.textView.getText().toString(), 1800);
        new Thread(new Runnable() {
            @Override
            public void run() {
                showLoadingDialog();
                for (int i = 0; i < strings.size(); i++) {
                    try {
                        Thread.sleep(3000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    LogUtil.d("==--", strings.get(i));
                    TransApi transApi = new TransApi();
                    String content = transApi.getTransResultPost(strings.get(i), "auto", "en");
                    LogUtil.d("==--", i + content);
                    Gson gson = new Gson();
                    // Gson parses the reply into TranslateResult, whose error_code and
                    // trans_result fields drive the branch below.
                    TranslateResult translateResult = gson.fromJson(content, TranslateResult.class);

                    // An empty error_code means success. On failure the toast is shown and no later
                    // piece is requested.
                    if (TextUtils.isEmpty(translateResult.getError_code())) {
                        List<TranslateResult.TransResultBean> trans_result = translateResult.getTrans_result();
                        // The views are updated on the UI thread through handler. A null
                        // trans_result skips the update but does not stop the loop.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (trans_result == null) {
                                    return;
                                }
                                String s = "";
                                // The dst fields of all entries are joined with no separator
                                // before being appended to stringBuilder.
                                for (TranslateResult.TransResultBean s1 : trans_result) {
                                    s = s + s1.getDst();
                                }
                                stringBuilder.append(s);
                                LogUtil.d("==--", stringBuilder.toString());
                                translation_tv.setText("");
                                translate_layout.setVisibility(View.VISIBLE);
                                translation_tv.setText(stringBuilder.toString());
                                nestedScrollView.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        nestedScrollView.scrollTo(0, translate_layout.getBottom());
                                    }
                                });


                            }
                        });

                    } else {
                        dismissLoadingDialog();
                        ToastUtil.showTip("网络繁忙，请稍后重试");
                        break;

                    }

                }
                // Runs after the loop ends normally and also after the break on error.
                dismissLoadingDialog();


            }
        }).

                start();

    }


    private void getTranslation2() {

        new Thread(new Runnable() {
            @Override
            public void run() {
                showLoadingDialog();
                TransApi transApi = new TransApi();
                String content = transApi.getTransResultPost(textView.getText().toString(), "auto", "en");
                Gson gson = new Gson();
                TranslateResult translateResult = gson.fromJson(content, TranslateResult.class);
                if (TextUtils.isEmpty(translateResult.getError_code())) {
                    List<TranslateResult.TransResultBean> trans_result = translateResult.getTrans_result();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (trans_result == null) {
                                return;
                            }
                            String s = "";
                            for (TranslateResult.TransResultBean s1 : trans_result) {
                                s = s + s1.getDst();
                            }
                            stringBuilder.append(s);
                            LogUtil.d("==--", stringBuilder.toString());
                            translation_tv.setText("");
                            translate_layout.setVisibility(View.VISIBLE);
                            translation_tv.setText(stringBuilder.toString());
                            nestedScrollView.post(new Runnable() {
                                @Override
                                public void run() {
                                    nestedScrollView.scrollTo(0, translate_layout.getBottom());
                                }
                            });


                        }
                    });

                } else {
                    dismissLoadingDialog();
                    ToastUtil.showTip("网络繁忙，请稍后重试");
                }

                dismissLoadingDialog();


            }
        }).

                start();
    }


    private void showWarningDialog(int tpye) {

        WarningDialog = new Dialog(FileDetailsActivity.this, R.style.HelpDialog);
        LinearLayout login = (LinearLayout) ((LayoutInflater) getSystemService(
                Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.dialog_warning_layout, null);
        WarningDialog.setContentView(login);
        TextView warning_tv = WarningDialog.findViewById(R.id.warning_tv);
        if (tpye == 1) {
            warning_tv.setText("非会员可以免费试用三次，\n开通会员将解除录制限制~");
        } else {
            warning_tv.setText("非会员最多录制三分钟，\n开通会员将解除录制限制~");
        }
        GradientDrawable myGrad = (GradientDrawable) ((TextView) WarningDialog.findViewById(R.id.update_tv)).getBackground();
        myGrad.setColor(Color.parseColor("#2196F3"));
        myGrad.setStroke(1, Color.parseColor("#2196F3"));
        WarningDialog.findViewById(R.id.update_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(FileDetailsActivity.this, OpenMembersActivity.class);
                startActivity(intent);

            }
        });

        WarningDialog.findViewById(R.id.update_tip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WarningDialog.dismiss();

            }
        });

        Window dialogWindow = WarningDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.FILL_PARENT;
        lp.height = WindowManager.LayoutParams.FILL_PARENT;
        dialogWindow.setAttributes(lp);
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WarningDialog.setCancelable(false);
        WarningDialog.setCanceledOnTouchOutside(false);
        if (!WarningDialog.isShowing()) {
            WarningDialog.show();

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onViewEvent(VipEvent mEvent) {
        if (mEvent.isVip()) {
            ToastUtil.showTip("恭喜开通会员");
            if (WarningDialog != null && WarningDialog.isShowing()) {
                WarningDialog.dismiss();
            }


        }
    }

}
