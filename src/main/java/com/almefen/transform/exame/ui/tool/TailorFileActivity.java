/*
 * Lets the user play an audio file passed in as JSON, choose a start and end on a range bar, and
 * save that span as a new file. initData parses the file bean, sizes the range bar and progress
 * bar in milliseconds, and wires the player listener, which keeps PlayState and the time labels
 * current. A trim click runs a server visit check, which opens the rename dialog (or a membership
 * warning). Confirming a name runs an async FFmpeg cut, which shows progress in a prompt dialog.
 * On completion the new file is registered through FilePresent, and newDatas closes the screen.
 * The range callbacks set startTime and endTime; cutAudio and the exit check read them.
 */
package com.almefen.transform.exame.ui.tool;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.media.AudioManager;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.baidu.aip.asrwakeup3.core.util.FileUtil;
import com.coder.ffmpeg.call.CommonCallBack;
import com.coder.ffmpeg.jni.FFmpegCommand;
import com.coder.ffmpeg.utils.FFmpegUtils;
import com.jaygoo.widget.OnRangeChangedListener;
import com.jaygoo.widget.RangeSeekBar;
import com.almefen.transform.exame.R;
import com.almefen.transform.exame.adapter.DialogAdapter;
import com.almefen.transform.exame.base.BaseActivity;
import com.almefen.transform.exame.base.BaseView;
import com.almefen.transform.exame.base.MyApplication;
import com.almefen.transform.exame.bean.BaseBean;
import com.almefen.transform.exame.bean.FileBean;
import com.almefen.transform.exame.bean.VisitBean;
import com.almefen.transform.exame.constant.ParamUtil;
import com.almefen.transform.exame.help.SharedPreferenceHelper;
import com.almefen.transform.exame.mvp.file.present.FilePresent;
import com.almefen.transform.exame.netdata.httpdata.HttpData;
import com.almefen.transform.exame.player.MediaPlayerHolder;
import com.almefen.transform.exame.player.PlaybackInfoListener;
import com.almefen.transform.exame.translate.PromptDialog;
import com.almefen.transform.exame.ui.me.OpenMembersActivity;
import com.almefen.transform.exame.util.DateUtil;
import com.almefen.transform.exame.util.FileUtils;
import com.almefen.transform.exame.util.LogUtil;
import com.almefen.transform.exame.util.ToastUtil;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observer;

public class TailorFileActivity extends BaseActivity implements BaseView<BaseBean>{



    @BindView(R.id.title_tv_title)
    TextView mTitle;
    @BindView(R.id.loudspeaking_iv)
    ImageView loudspeaking_iv;
    @BindView(R.id.voice_bt)
    ImageView voice_bt;
    @BindView(R.id.voice_state_time_tv)
    TextView voice_state_time_tv;
    @BindView(R.id.voice_end_time_tv)
    TextView voice_end_time_tv;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.sb_range_1)
    RangeSeekBar rangeSeekBar;
    @BindView(R.id.voice_speed)
    TextView voice_speed;
    /**
     * File record parsed from the "json" intent extra; its file path is both the playback source
     * and the cut input.
     */
    FileBean.FileListBean bean;
    @BindView(R.id.file_name)
    TextView file_name;
    private boolean isSpeakerOpen = false;
    private float Speed =1.0f;
    private String json;
    /**
     * Music-stream volume saved by OpenSpeaker before it raises the volume, so CloseSpeaker can
     * restore it.
     */
    private static int currVolume;
    private AudioManager audioManager;
    MediaPlayerHolder mediaPlayerHolder;
    /**
     * Selected range in milliseconds, written only by onRangeChanged; both stay 0 until a thumb is
     * moved.
     */
    private float startTime,endTime;
    /**
     * Progress dialog built on the first trim click and reused after that; the FFmpeg callbacks in
     * cutAudio show, update and dismiss it.
     */
    private PromptDialog mErrorDialog;
    FilePresent filePresent;
    /**
     * Last state reported by the player listener; the play button and the seek buttons branch on
     * it.
     */
    int PlayState;
    @Override
    protected void initData() {
            filePresent =new FilePresent(this);
        mTitle.setText("裁剪");
        json = getIntent().getStringExtra("json");
        bean = JSON.parseObject(json, FileBean.FileListBean.class);
        // The name label is set only when the extra was present.
        if (json!=null){
            file_name.setText(bean.getFileName());
        }
        // The same file is measured twice, once as display text and once as a millisecond count;
        // the count sizes the bars.
        String Time = FileUtils.getFilePlayTimeString(this, new File(bean.getFilePath()));
        int times = FileUtils.getFilePlayTime(this, new File(bean.getFilePath()));
        // durations of an hour or more are shown with hours
        if (times<3600000){
            voice_state_time_tv.setText("00:00");
        }else {
            voice_state_time_tv.setText("00:00:00");
        }
        voice_end_time_tv.setText(Time);
        // The range bar, its thumbs and the progress bar all use the same millisecond scale, so
        // player positions can be applied to the progress bar unchanged.
        rangeSeekBar.setRange(0,times);
        rangeSeekBar.setProgress(0, times);
       progressBar.setMax(times);
        rangeSeekBar.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
               // The end label is updated through the view's message queue, while the start label
               // is set directly in the callback.
               voice_end_time_tv.post(new Runnable() {
                   @Override
                   public void run() {
                       voice_end_time_tv.setText(DateUtil.getTime((int) rightValue));
                   }
               });
                voice_state_time_tv.setText(DateUtil.getTime((int) leftValue));
                LogUtil.d("==--",  leftValue  +"右"+ rightValue );
                // These saved values are what cutAudio later turns into a start second and a
                // length.
                startTime = leftValue;
                endTime = rightValue;
            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }
        });
        mediaPlayerHolder = new MediaPlayerHolder();
        mediaPlayerHolder.loadMedia(bean.getFilePath());
        // The listener feeds state and position back into this screen; button handling depends on
        // PlayState being kept current here.
        mediaPlayerHolder.setmPlaybackInfoListener(new PlaybackInfoListener() {
            @Override
            public void onTotalDuration(int duration) {
                         LogUtil.d("==--",duration+"" );
                           voice_end_time_tv.setText(DateUtil.getTime(duration));
            }

            @Override
            public void onPositionChanged(int position) {
                // Both updates are posted to their views rather than applied inline.
                progressBar.post(new Runnable() {
                    @Override
                    public void run() {
                        progressBar.setProgress(position);
                    }
                });
                voice_state_time_tv.post(new Runnable() {
                    @Override
                    public void run() {
                        voice_state_time_tv.setText(DateUtil.getTime(position) );
                    }
                });

            }

            @Override
            public void onStateChanged(int state) {
                PlayState = state;
            }

            @Override
            public void onPlaybackCompleted() {
                // At the end of playback the bar is reset and the button shows the play icon
                // again, so a later click from COMPLETED starts over.
                progressBar.setProgress(0);
                voice_bt.setImageResource(R.mipmap.vocie_begin);
            }
        });
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Type 1 only records a visit; onNext acts on type 2 responses alone, so this call opens
        // nothing.
        getVisit(1);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tailor_file;
    }

    @OnClick({R.id.voice_bt,R.id.forWard,R.id.backWard, R.id.title_layout_back, R.id.tailor_tv,R.id.loudspeaking_iv,R.id.tailor_cancel,R.id.voice_speed})
    void OnClick(View view) {
        // Dispatches every bound click; the back arrow and the cancel text share one branch.
        switch (view.getId()) {
            case R.id.title_layout_back:
            case R.id.tailor_cancel:
                // Exit asks for confirmation only when both thumbs are off zero. With the start
                // left at 0 and only the end moved, startTime is 0 and the screen closes at once.
                if (startTime !=0&& endTime !=0){
                    deleteVideo();
                }else {
                    finish();
                }
                break;
            case R.id.voice_bt:
                // Play is allowed from any idle state. The chosen speed is applied again after
                // play() so that a speed picked while paused still takes effect.
                if (PlayState==MediaPlayerHolder.PREPARED||PlayState==MediaPlayerHolder.PAUSED||PlayState==MediaPlayerHolder.COMPLETED||PlayState==MediaPlayerHolder.RESET) {
                    voice_bt.setImageResource(R.mipmap.voice_stop);
                    mediaPlayerHolder.play();
                    mediaPlayerHolder.setPlayerSpeed(Speed);
                }else  if (PlayState==MediaPlayerHolder.PLAYING){
                    voice_bt.setImageResource(R.mipmap.vocie_begin);
                    mediaPlayerHolder.pause();
                }else {
                    // Any other state means the media is not ready yet, so only a loading tip is
                    // shown.
                    ToastUtil.showTip("音频加载中");
                }
                break;
            case R.id.tailor_tv:
                // Equal ends, including both untouched at 0, give an empty span, so a tip is shown
                // and no dialog is built.
                if (startTime-endTime==0){
                    ToastUtil.showTip("请选择裁剪时间");
                     return;
                }
                if (mErrorDialog==null){
                    mErrorDialog = PromptDialog.newInstance("进度", "音频剪辑", "", "停止");
                    mErrorDialog.setHasNegativeButton(false);
                    // The stop button resets the shown progress to 0 and cancels the running
                    // FFmpeg job.
                    mErrorDialog.setOnPromptListener(new PromptDialog.OnPromptListener() {
                        @Override
                        public void onPrompt(boolean isConfirm) {
                            mErrorDialog.setContent(0);
                            FFmpegCommand.cancel();
                         }
                    });
                }
                // The rename dialog is not opened here; it is opened from the response to this
                // type 2 visit call.
                getVisit(2);
                break;
            case R.id.backWard:
                // Seeking is ignored unless audio is playing.
                if (PlayState==MediaPlayerHolder.PLAYING) {
                    mediaPlayerHolder.backWard();
                }
                 break;
            case R.id.forWard:
                if (PlayState==MediaPlayerHolder.PLAYING) {
                    mediaPlayerHolder.forWard();
                }
                  break;
            case R.id.loudspeaking_iv:
                // Each tap flips the flag and applies the matching speaker state; onDestroy reads
                // the flag to undo an open speaker.
                isSpeakerOpen = !isSpeakerOpen;
                if (isSpeakerOpen) {
                    OpenSpeaker();
                } else {
                    CloseSpeaker();
                }
                break;
            case R.id.voice_speed:
                // The order of these labels must match the position branches in showAlerta2, where
                // index 0 is 0.5x and index 5 is 2x.
                List<String> Data = new ArrayList<>();
                Data.add("0.5x");
                Data.add("0.75x");
                Data.add("1x");
                Data.add("1.25x");
                Data.add("1.5x");
                Data.add("2x");
                  showAlerta2(Data, 2);
                break;
        }
    }
    private void deleteVideo(){

        // The dialog is shown first, then its window content is replaced by the custom layout. The
        // method returns quietly if the window or the needed views are missing.
        final AlertDialog builder = new AlertDialog.Builder( this).create();
        builder.show();
        if (builder.getWindow() == null) {
            return;
        }
        builder.getWindow().setContentView(R.layout.pop_user);
        TextView  tvContent =(TextView) builder.findViewById(R.id.tv_msg);
        TextView   btn_cancle = (TextView) builder.findViewById(R.id.btn_cancle);
        TextView  btn_sure = (TextView) builder.findViewById(R.id.btn_sure);
        TextView  tv_name = (TextView) builder.findViewById(R.id.tv_name);
        if (tvContent==null||btn_cancle==null||btn_sure==null){
            return;
        }
        // The backgrounds are cast to GradientDrawable and recoloured in place: confirm is grey
        // and cancel is blue.
        GradientDrawable sure = (GradientDrawable) btn_sure.getBackground();
        sure.setColor(Color.parseColor("#E7E7E7"));
        sure.setStroke(1, Color.parseColor("#E7E7E7"));
        GradientDrawable cancle = (GradientDrawable) btn_cancle.getBackground();
        cancle.setColor(Color.parseColor("#009CFE"));
        cancle.setStroke(1, Color.parseColor("#009CFE"));


        tv_name.setText("提醒");
        tvContent.setText("您正在剪辑音频中,现在退出\n编辑吗？");
        btn_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.dismiss();
            }
        });


        // Confirm leaves the screen; cancel only closes the dialog and keeps the edit.
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                builder.dismiss();

            }
        });
    }
    private void ReameVideo(){
        // Asks for the output name. The directory and extension are fixed from the source file, so
        // the user edits only the base name.
        Dialog invitefriend = new Dialog(this, R.style.HelpDialog);
        LayoutInflater flater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        FrameLayout  layout = (FrameLayout ) flater.inflate(R.layout.pop_renamer, null);
        invitefriend.setContentView(layout);

        final EditText FileName = invitefriend.findViewById(R.id.file_search_et);

        TextView btn_cancle = (TextView) invitefriend.findViewById(R.id.btn_cancle);
        btn_cancle.setTextColor(Color.parseColor("#FF989898"));
        TextView  btn_sure = (TextView) invitefriend.findViewById(R.id.btn_sure);
        btn_sure.setTextColor(Color.parseColor("#FFFFFFFF"));
        GradientDrawable sure = (GradientDrawable) btn_sure.getBackground();
        sure.setColor(Color.parseColor("#FF009CFE"));
        sure.setStroke(1, Color.parseColor("#FF009CFE"));
        File file = new File(bean.getFilePath());
        // For "/a/b/rec.mp3": path "/a/b/", Name "rec", Suffix ".mp3", default "rec(1)". The file
        // name without a dot is kept whole and Suffix is empty.
        final String path = bean.getFilePath().substring(0,bean.getFilePath().lastIndexOf("/")+1);
        // The regex removes the last dot and everything after it; Suffix is then the remainder of
        // the full name past Name's length.
        final String Name = file.getName().replaceFirst("\\.[^.]*$", "");
        final String Suffix = file.getName().substring(Name.length());
        FileName.setText(Name+"(1)");
        GradientDrawable cancle = (GradientDrawable) btn_cancle.getBackground();
        cancle.setColor(Color.parseColor("#FFE7E7E7"));
        cancle.setStroke(1, Color.parseColor("#FFE7E7E7"));
        invitefriend.findViewById(R.id.search_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FileName.setText("");
            }
        });
        invitefriend.findViewById(R.id.btn_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                invitefriend.dismiss();
            }
        });
         invitefriend.findViewById(R.id.btn_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 // Empty names are rejected, and so is a name equal to the source base name. Any
                 // other name closes the dialog and starts the cut.
                 if (TextUtils.isEmpty(FileName.getText().toString())) {
                     ToastUtil.showTip("文件名不能为空");
                 }else {
                     if (FileName.getText().toString().equals(Name)){
                         ToastUtil.showTip("文件名不能重复");
                     }else {
                         invitefriend.dismiss();
                         cutAudio(path,FileName.getText().toString(),Suffix);
                     }
                 }
            }
        });
        // The window fills the screen with a transparent background, so only the inflated layout's
        // own drawing is visible.
        Window window = invitefriend.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Back presses and outside touches are ignored; only the dialog's buttons close it.
        invitefriend.setCancelable(false);
        invitefriend.setCanceledOnTouchOutside(false);
        invitefriend.show();
    }
    private void cutAudio(String path, String name,String Suffix) {
        // If a file with the target name exists it is deleted first, so a reused name is
        // overwritten.
        final String  FilePath =path+name+Suffix;
        if (FileUtil.fileIsExists(FilePath)) {
             FileUtil.deleteSingleFile(FilePath);
        }
        // Spaces in both the input and output paths are replaced with %20 before they are passed
        // to FFmpeg.
        String audioPath = bean.getFilePath().replaceAll(" ", "%20");
        // seconds are rounded, not truncated
        DecimalFormat df = new DecimalFormat("#");
        // Example: startTime 12400 and endTime 47600 format to 12 and 48, so the cut starts at
        // second 12 and runs 36 seconds. DecimalFormat rounds half-even, so 12.5 gives 12.
        int Seconds = Integer.parseInt(df.format(endTime/1000))-Integer.parseInt(df.format(startTime/1000));
        final String[] command = FFmpegUtils.cutAudios(audioPath, Integer.parseInt(df.format(startTime/1000)),Seconds,  FilePath.replaceAll(" ", "%20"));
        // The callbacks drive mErrorDialog: shown at start, updated with each progress value, and
        // reset and dismissed on completion. State loss is allowed, so dismissing works even after
        // the activity state is saved.
        FFmpegCommand.runAsync(command, new CommonCallBack() {
            @Override
            public void onStart() {
                mErrorDialog.show(getSupportFragmentManager(), "Dialog");
            }

            @Override
            public void onComplete() {
                mErrorDialog.setContent(0);
                mErrorDialog.dismissAllowingStateLoss();
                // Registering the new file only after FFmpeg completes means its duration and size
                // are read from the finished output.
                getAddFile(FilePath);
            }

            @Override
            public void onProgress(int progress) {
                mErrorDialog.setContent(progress);
             }
                });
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
    public void newDatas(BaseBean bean) {
        ToastUtil.showTip("裁剪完成，保存成功");
        new Handler().postDelayed(new Runnable(){
            public void run() {
                finish();
            }
        }, 1000);
    }

    private void getAddFile(String FilePath){
        // Builds the registration request from the output file: its play time, its name with
        // extension, its path, and its size converted to MB. Type 5 is sent with the user id.
        int times = FileUtil.getFilePlayTime(this, new File(FilePath));
        Map<String, Object> map = new HashMap<>();
        map.put("chinese", "");
        map.put("duration", times);
        map.put("english", "");
        map.put("fileName", FileUtil.getFileNameWithSuffix(FilePath));
        map.put("filePath", FilePath);
        // If reading the size throws, the fileSize key is left out and the request is still sent.
        try {
            map.put("fileSize", FileUtil.byteToMB(FileUtil.getFileSize(new File(FilePath))));
        } catch (Exception e) {
            e.printStackTrace();
        }
        map.put("type", 5);
        map.put("userId", SharedPreferenceHelper.getUerID(this));
        filePresent.getFile(ParamUtil.getParam(map));
    }

    private void showAlerta2(List<String> data, final int i) {
        // Speed picker shown as a full-screen, non-cancelable dialog over a vertical list of the
        // labels passed in.
        final Dialog invitefriend = new Dialog(this, R.style.HelpDialog);
        LayoutInflater flater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout layout = (LinearLayout) flater.inflate(R.layout.dialog_file_derive_list_layout, null);
        invitefriend.setContentView(layout);
        DialogAdapter dialogAdapter = new DialogAdapter(this);

        RecyclerView dialog_rv = invitefriend.findViewById(R.id.dialog_rv);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        dialog_rv.setAdapter(dialogAdapter);
        dialog_rv.setLayoutManager(layoutManager);

        dialogAdapter.loadData(data);
        dialogAdapter.setOnItemClickListener(new DialogAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(int position) {
                // Each position sets the player speed at once and stores it in Speed, so the play
                // button reapplies it later. Positions outside 0 to 5 only close the dialog.
                if (position ==0){
                    Speed=0.5f;
                    mediaPlayerHolder.setPlayerSpeed(0.5f);
                    voice_speed.setText("0.5X");
                }else if (position ==1){
                    Speed=0.75f;
                    mediaPlayerHolder.setPlayerSpeed(0.75f);
                    voice_speed.setText("0.75X");
                }else  if (position ==2){
                    Speed=1f;
                    mediaPlayerHolder.setPlayerSpeed(1f);
                    voice_speed.setText("1X");
                }else if (position ==3){
                    Speed=1.25f;
                    mediaPlayerHolder.setPlayerSpeed(1.25f);
                    voice_speed.setText("1.25X");
                }else  if (position ==4){
                    Speed=1.5f;
                    mediaPlayerHolder.setPlayerSpeed(1.5f);
                    voice_speed.setText("1.5X");
                }else if (position ==5){
                    Speed=2f;
                    mediaPlayerHolder.setPlayerSpeed(2f);
                    voice_speed.setText("2X");
                }
                invitefriend.dismiss();
            }
        });
        // The cancel view closes the picker and leaves the speed unchanged.
        invitefriend.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                invitefriend.dismiss();
            }
        });
        Window window = invitefriend.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        invitefriend.setCancelable(false);
        invitefriend.setCanceledOnTouchOutside(false);
        invitefriend.show();
    }

    public void OpenSpeaker() {
        // Switches the audio mode to in-call and saves the current music volume. If the
        // speakerphone was off, it turns it on and raises music to its maximum volume. Exceptions
        // are printed, and the icon changes either way.
        try {
            audioManager.setMode(AudioManager.MODE_IN_CALL);
            currVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            if (!audioManager.isSpeakerphoneOn()) {
                audioManager.setSpeakerphoneOn(true);
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC), AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_ALLOW_RINGER_MODES);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        loudspeaking_iv.setImageResource(R.mipmap.voice_loudspeaking);
    }

    // 关闭扬声器
    public void CloseSpeaker() {
        // Returns the mode to normal. Only if the speakerphone is on does it turn it off and
        // restore the volume saved by OpenSpeaker; the icon switches to the receiver either way.
        try {
            if (audioManager != null) {
                audioManager.setMode(AudioManager.MODE_NORMAL);
                if (audioManager.isSpeakerphoneOn()) {
                    audioManager.setSpeakerphoneOn(false);
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currVolume, AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_ALLOW_RINGER_MODES);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        loudspeaking_iv.setImageResource(R.mipmap.telephone_receiver);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player is released and cleared so that later listener or click paths find no player
        // to use.
        if (mediaPlayerHolder != null) {
            mediaPlayerHolder.release();
            mediaPlayerHolder = null;
        }
        // Undoes speaker mode only when this screen turned it on.
        if (isSpeakerOpen) {
            CloseSpeaker();
        }
    }
    public void getVisit(int type){
        // Reports a visit under classify 9 with the given type and the stored user id. Errors and
        // completion are ignored, so a failed call opens no dialog.
        Map<String, Object> map = new HashMap<>();
        map.put("classify", 9 );
        map.put("type", type);
        map.put("userId", SharedPreferenceHelper.getUerID(this));
        HttpData.getInstance().getVisit(ParamUtil.getParam(map),
                new Observer<VisitBean>() {
                    @Override
                    public void onCompleted() {
                     }

                    @Override
                    public void onError(Throwable e) {
                    }
                    @Override
                    public void onNext( VisitBean bean) {
                        // For type 2, members go straight to renaming. Non-members are blocked
                        // with the first warning text when the server sets isTimesLimit to 1, and
                        // go on to renaming otherwise.
                        if (type ==2){
                            if (MyApplication.IsVip){
                                ReameVideo();
                            }else {
                                if (bean.getIsTimesLimit()==1){
                                    showWarningDialog(1);
                                }else {
                                    ReameVideo();
                                }
                            }
                        }

                    }
                });
    }
    private void showWarningDialog(int i){
        // Full-screen warning dialog; i chooses which limit text is shown, with 1 giving the
        // free-use count message.
        Dialog WarningDialog = new Dialog(this, R.style.HelpDialog);
        LayoutInflater flater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout layout = (LinearLayout) flater.inflate(R.layout.dialog_warning_layout, null);
        WarningDialog.setContentView(layout);

        TextView warning_tv = layout.findViewById(R.id.warning_tv);
        if (i==1){
            warning_tv.setText("非会员可以免费使用三次，\n开通会员将解除录制限制~");
        }else {
            warning_tv.setText("非会员最多录制三分钟，\n开通会员将解除录制限制~");
        }
        TextView sure_tv = layout.findViewById(R.id.update_tv);
        GradientDrawable mVerifyTvShape = (GradientDrawable) sure_tv.getBackground();
        mVerifyTvShape.setColor(Color.parseColor("#2196F3"));// 背景色
        mVerifyTvShape.setStroke(1, Color.parseColor("#2196F3"));// 边框颜色和边框大小

        // The upgrade button opens the membership screen but leaves this dialog open; only the
        // update_tip view dismisses it.
        layout.findViewById(R.id.update_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(TailorFileActivity.this, OpenMembersActivity.class);
                startActivity(intent);
            }
        });
        layout.findViewById(R.id.update_tip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WarningDialog.dismiss();
            }
        });
        Window window = WarningDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WarningDialog.setCancelable(false);
        WarningDialog.setCanceledOnTouchOutside(false);
        // The dialog is shown only if it is not already showing.
        if (!WarningDialog.isShowing()){
            WarningDialog.show();
        }
    }
}
