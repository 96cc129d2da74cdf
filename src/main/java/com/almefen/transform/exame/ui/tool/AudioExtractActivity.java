/*
 * Lets the user pick a quality preset and an output format, then extracts the audio of the file
 * named by the "path" Intent extra with FFmpeg and registers the result. initData fills both lists
 * and records a visit; a start click checks that the file has a duration, then getVisit(2) checks
 * the usage quota before extractAudio runs. Extraction writes an AAC file to the cache. That file
 * is either converted directly by transformAudio or decoded to PCM and re-encoded by decodeAudio
 * and encodeAudio. The final file goes to getAddFile, and newDatas then opens its details. hz,
 * track and format are set by list taps and read by the FFmpeg steps, which share one progress
 * dialog, mErrorDialog.
 */
package com.almefen.transform.exame.ui.tool;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.aip.asrwakeup3.core.util.FileUtil;
import com.coder.ffmpeg.call.CommonCallBack;
import com.coder.ffmpeg.jni.FFmpegCommand;
import com.coder.ffmpeg.utils.FFmpegUtils;
import com.almefen.transform.exame.R;
import com.almefen.transform.exame.adapter.FormatAdapter;
import com.almefen.transform.exame.adapter.QualityAdapter;
import com.almefen.transform.exame.base.BaseActivity;
import com.almefen.transform.exame.base.BaseView;
import com.almefen.transform.exame.base.MyApplication;
import com.almefen.transform.exame.bean.BaseBean;
import com.almefen.transform.exame.bean.FormatBean;
import com.almefen.transform.exame.bean.QualityBean;
import com.almefen.transform.exame.bean.VisitBean;
import com.almefen.transform.exame.constant.ParamUtil;
import com.almefen.transform.exame.event.ExitEvent;
import com.almefen.transform.exame.help.SharedPreferenceHelper;
import com.almefen.transform.exame.mvp.file.present.FilePresent;
import com.almefen.transform.exame.netdata.httpdata.HttpData;
import com.almefen.transform.exame.translate.PromptDialog;
import com.almefen.transform.exame.ui.me.OpenMembersActivity;
import com.almefen.transform.exame.ui.voice.FileDetailsActivity;
import com.almefen.transform.exame.util.GridSpaceDecoration;
import com.almefen.transform.exame.util.LogUtil;
import com.almefen.transform.exame.util.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import rx.Observer;

/**
 * Of the BaseView callbacks, only newDatas does any work; showProgress, hideProgress and
 * showLoadFailMsg are left empty.
 */
public class AudioExtractActivity extends BaseActivity implements BaseView<BaseBean> {
    @BindView(R.id.quality_list)
    RecyclerView quality_list;
    @BindView(R.id.format_list)
    RecyclerView format_list;
    @BindView(R.id.title_tv_title)
    TextView title_tv_title;

    /**
     * Each adapter shows the list stored next to it, and the click listeners read the chosen row
     * back from that same list by position.
     */
    QualityAdapter qualityAdapter;
    List<QualityBean> list;
    FormatAdapter formatAdapter;
    List<FormatBean> formatBeanList;
    /**
     * Lowercase default that matches the pre-selected first format row until a row is tapped;
     * after a tap, the row's type string is used as the file extension exactly as written.
     */
    private String format = "mp3";
    /**
     * Copied from the tapped quality row; hz 0 (the pre-selected first row) means keep the
     * original quality and skip resampling.
     */
    private int hz = 0, kbps = 0, track = 0;
    FilePresent filePresent;
    private String path;
    /**
     * Progress dialog, created on the first extraction and reused by every later run and by all
     * chained FFmpeg callbacks.
     */
    private PromptDialog mErrorDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_audio_extract;
    }

    @Override
    protected void initData() {
        title_tv_title.setText("音频提取");
        list = new ArrayList<>();
        formatBeanList = new ArrayList<>();

        // The list must be filled before the adapter is built from it.
        QualityList();
        qualityAdapter = new QualityAdapter(list, this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        quality_list.setLayoutManager(linearLayoutManager);
        quality_list.setAdapter(qualityAdapter);

        // Stores the whole preset of the tapped row, so a later start click uses these values.
        qualityAdapter.setOnItemClickListener(new QualityAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(int position) {
                hz = list.get(position).getHz();
                kbps = list.get(position).getKbps();
                track = list.get(position).getTrack();
            }
        });

        FormatList();
        formatAdapter = new FormatAdapter(formatBeanList, this);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        // The 11 dp grid spacing is converted to pixels for the current screen density.
        format_list.addItemDecoration(new GridSpaceDecoration((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 11, getResources().getDisplayMetrics())));
        format_list.setLayoutManager(layoutManager);
        format_list.setAdapter(formatAdapter);
        formatAdapter.setOnItemClickListener(new FormatAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(int position) {
                format = formatBeanList.get(position).getType();
            }
        });

        // May be null if the extra is absent; setDataSource then throws in OnClick, and the user
        // only sees the no-audio toast.
        path = getIntent().getStringExtra("path");

        filePresent = new FilePresent(this);

        // Type 1 only records that the screen was opened; no quota decision follows from it.
        getVisit(1);
    }

    @OnClick({R.id.start_generating, R.id.title_layout_back})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.title_layout_back:
                finish();
                break;

            case R.id.start_generating:
                MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                // setDataSource throws for a null or unreadable path; the duration then stays null.
                String duration = null;
                try {
                    mmr.setDataSource(path);
                    duration = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);// 播放时长单位为毫秒
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
                try {
                    mmr.release();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                LogUtil.d("==--", duration + "duration");
                // A null duration, also from an unreadable file, is treated as a file without
                // audio, so neither the quota check nor the extraction runs.
                if (duration != null) {
                    // The loading dialog stays up during the quota request and is dismissed by
                    // extractAudio, by the limit branch in getVisit, or by its onError.
                    showLoadingDialog();

                    getVisit(2);

                } else {
                    ToastUtil.showTip("该文件不包含音频");
                }

                break;
        }
    }

    /**
     * First step of the pipeline: runs FFmpeg asynchronously to pull the audio of pathName into a
     * cache file, then chooses the next step from hz when that run completes.
     */
    private void extractAudio(String pathName) {

        dismissLoadingDialog();

        if (mErrorDialog == null) {
            // The dialog has only the stop button; pressing it resets the shown progress to 0 and
            // cancels the running FFmpeg command.
            mErrorDialog = PromptDialog.newInstance("进度", "音频提取中请稍后", "", "停止");
            mErrorDialog.setHasNegativeButton(false);
            mErrorDialog.setOnPromptListener(new PromptDialog.OnPromptListener() {
                @Override
                public void onPrompt(boolean isPositive) {
                    mErrorDialog.setContent(0);
                    FFmpegCommand.cancel();
                }
            });
        }

        // Intermediate file; it is overwritten on every run because the name is fixed. The local
        // variable hides the field, which still holds the source path.
        String path = getExternalCacheDir() + File.separator + "target.aac";

        try {
            // Spaces in both paths are replaced with %20 before the command is built.
            FFmpegCommand.runAsync(FFmpegUtils.extractAudio(
                    pathName.replaceAll(" ", "%20"), path.replaceAll(" ", "%20"))
                    , new CommonCallBack() {
                        @Override
                        public void onError(Throwable errorMsg) {
                            LogUtil.d("==--", errorMsg.getLocalizedMessage() + "");
                            mErrorDialog.dismissAllowingStateLoss();
                            ToastUtil.showTip("提取失败");
                        }

                        @Override
                        public void onStart() {
                            LogUtil.d("==--", "ok");
                            // The progress dialog appears only once FFmpeg reports that it has
                            // started, after the loading dialog was dismissed above.
                            mErrorDialog.show(getSupportFragmentManager(), "Dialog");
                        }

                        @Override
                        public void onComplete() {
                            LogUtil.d("==--", "ok1");
                            // original quality converts directly, otherwise resample through PCM
                            if (hz == 0) {
                                // Marks the halfway point: with original quality, extraction fills
                                // 0 to 50 and transformAudio fills the part above 50.
                                mErrorDialog.setContent(50);
                                transformAudio(path);
                            } else {
                                // Raw PCM written to the cache is the input of encodeAudio, which
                                // applies hz and track.
                                String decodePath = getExternalCacheDir() + File.separator + "target.pcm";
                                decodeAudio(path, decodePath);
                                mErrorDialog.setContent(30);
                            }
                        }

                        @Override
                        public void onProgress(int progress) {
                            //更新进度条
                            LogUtil.d("==--", progress + "");
                            // Each stage only shows its own share of the bar. For example, with hz
                            // 0, extraction progress 0 to 49 is shown, 50 is set on completion,
                            // and transformAudio shows only values above 50. With resampling, the
                            // cap is 30.
                            if (hz == 0) {
                                if (progress < 50) {
                                    mErrorDialog.setContent(progress);
                                }
                            } else {
                                if (progress < 30) {
                                    mErrorDialog.setContent(progress);
                                }
                            }
                        }
                    });
        } catch (Exception e) {
            // Reached only when building or starting the command throws synchronously; errors
            // during the run arrive in onError instead.
            ToastUtil.showTip("该视频无音频");
        }
    }

    /**
     * Decodes the AAC file to PCM with the chosen hz and track + 1 (track 0 gives 1, track 1 gives
     * 2), then chains into encodeAudio on completion. Its progress is only logged.
     */
    private void decodeAudio(String sourceFile, String targetFile) {
        FFmpegCommand.runAsync(FFmpegUtils.decodeAudio(
                sourceFile, targetFile, hz, track + 1)
                , new CommonCallBack() {

                    @Override
                    public void onStart() {
                        LogUtil.d("==--", "ok");
                    }

                    @Override
                    public void onComplete() {
                        LogUtil.d("==--", "ok1");
                        mErrorDialog.setContent(30);
                        encodeAudio(targetFile);
                    }

                    @Override
                    public void onProgress(int progress) {
                        //更新进度条
                        LogUtil.d("==--", progress + "");
                    }
                });
    }

    private void encodeAudio(String sourceFile) {
        // The output name combines a fixed prefix with the current milliseconds, so repeated runs
        // don't overwrite each other; the extension comes from format.
        String path = FileUtil.YCHAT_DIR + "提取_" + System.currentTimeMillis() + "." + format;

        File file = new File(FileUtil.YCHAT_DIR);
        // mkdir creates only the last directory level, so the parent of FileUtil.YCHAT_DIR must
        // already exist.
        if (!file.exists()) {
            file.mkdir();
        }
        FFmpegCommand.runAsync(FFmpegUtils.encodeAudio(
                sourceFile, path, hz, track + 1)
                , new CommonCallBack() {

                    @Override
                    public void onStart() {
                        LogUtil.d("==--", "ok");
                    }

                    @Override
                    public void onComplete() {
                        LogUtil.d("==--", "ok1");
                        // The file is registered before the dialog is reset and dismissed; the
                        // success path continues in newDatas.
                        getAddFile(path);
                        mErrorDialog.setContent(0);
                        mErrorDialog.dismissAllowingStateLoss();
                    }

                    @Override
                    public void onProgress(int progress) {
                        //更新进度条
                        LogUtil.d("==--", progress + "");

                    }
                });

    }

    /**
     * Single-step conversion of the extracted file to the chosen format without resampling, used
     * when hz is 0. It writes to the same kind of timestamped path as encodeAudio.
     */
    private void transformAudio(String sourceFile) {
        String path = FileUtil.YCHAT_DIR + "提取_" + System.currentTimeMillis() + "." + format;

        File file = new File(FileUtil.YCHAT_DIR);
        if (!file.exists()) {
            file.mkdir();
        }
        FFmpegCommand.runAsync(FFmpegUtils.transformAudio(
                sourceFile, path)
                , new CommonCallBack() {

                    @Override
                    public void onStart() {
                        LogUtil.d("==--", "ok");
                    }

                    @Override
                    public void onComplete() {
                        LogUtil.d("==--", "ok1");
                        getAddFile(path);
                        mErrorDialog.setContent(0);
                        mErrorDialog.dismissAllowingStateLoss();
                    }

                    @Override
                    public void onProgress(int progress) {
                        //更新进度条
                        LogUtil.d("==--", progress + "");
                        // Values up to 50 belong to the extraction stage, so they are not shown
                        // here.
                        if (progress > 50) {
                            mErrorDialog.setContent(progress);
                        }
                    }
                });

    }

    /**
     * Builds the four fixed presets: original (hz 0), then 44100, 22050 and 11025 Hz with their
     * kbps and track values. Only the first row starts selected, matching the field defaults.
     */
    private void QualityList() {
        QualityBean bean1 = new QualityBean();
        bean1.setSelect(true);
        bean1.setTitle("原始品质");
        bean1.setHz(0);
        bean1.setKbps(0);
        bean1.setTrack(0);

        QualityBean bean2 = new QualityBean();
        bean2.setSelect(false);
        bean2.setTitle("高品质");
        bean2.setHz(44100);
        bean2.setKbps(256);
        bean2.setTrack(1);

        QualityBean bean3 = new QualityBean();
        bean3.setSelect(false);
        bean3.setTitle("中品质");
        bean3.setHz(22050);
        bean3.setKbps(192);
        bean3.setTrack(1);

        QualityBean bean4 = new QualityBean();
        bean4.setSelect(false);
        bean4.setTitle("低品质");
        bean4.setHz(11025);
        bean4.setKbps(128);
        bean4.setTrack(0);

        list.add(bean1);
        list.add(bean2);
        list.add(bean3);
        list.add(bean4);
    }

    /**
     * Three fixed format rows, with MP3 selected first; the type string later becomes the output
     * extension.
     */
    private void FormatList() {
        FormatBean bean1 = new FormatBean();
        bean1.setSelect(true);
        bean1.setType("MP3");

        FormatBean bean2 = new FormatBean();
        bean2.setSelect(false);
        bean2.setType("WAV");

        FormatBean bean3 = new FormatBean();
        bean3.setSelect(false);
        bean3.setType("M4A");

        formatBeanList.add(bean1);
        formatBeanList.add(bean2);
        formatBeanList.add(bean3);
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

    /**
     * Sends the metadata of the finished file to FilePresent: duration from FileUtil, name, path
     * and size in MB, plus type 8 and the user id. If the size lookup throws, the map is sent
     * without fileSize.
     */
    private void getAddFile(String path) {
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        mmr.setDataSource(path);
        try {
            mmr.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Map<String, Object> map = new HashMap<>();

        map.put("chinese", "");

        int duration = FileUtil.getFilePlayTime(this, new File(path));
        map.put("duration", duration);

        map.put("english", "");
        map.put("fileName", FileUtil.getFileNameWithSuffix(path));

        map.put("filePath", path);
        try {
            map.put("fileSize", FileUtil.byteToMB(FileUtil.getFileSize(new File(path))));
        } catch (Exception e) {
            e.printStackTrace();
        }
        map.put("type", 8);
        map.put("userId", SharedPreferenceHelper.getUerID(this));

        // The map is turned into request parameters by ParamUtil before the call.
        filePresent.getFile(ParamUtil.getParam(map));

    }

    /**
     * Shows success and posts ExitEvent(false), then waits two seconds before opening the details
     * of the new file by its fileId and closing this screen.
     */
    @Override
    public void newDatas(BaseBean bean) {
        ToastUtil.showTip("提取成功");
        EventBus.getDefault().post(new ExitEvent(false));

        new Handler().postDelayed(() -> {
            Intent intent = new Intent(AudioExtractActivity.this, FileDetailsActivity.class);
            intent.putExtra("fileId", bean.getFileId());
            startActivity(intent);
            finish();
        }, 2000);
    }

    /**
     * Sends a visit record with classify 11 and the given type. For type 2 the reply decides
     * whether extraction may start.
     */
    public void getVisit(int type) {
        Map<String, Object> map = new HashMap<>();
        map.put("classify", 11);
        map.put("type", type);
        map.put("userId", SharedPreferenceHelper.getUerID(this));
        HttpData.getInstance().getVisit(ParamUtil.getParam(map), new Observer<VisitBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                dismissLoadingDialog();
            }

            @Override
            public void onNext(VisitBean bean) {
                // type 1 only records the visit
                if (type == 1) {

                } else {
                    // Members always go ahead; non-members are stopped only when the server
                    // reports isTimesLimit equal to 1.
                    if (!MyApplication.IsVip) {
                        if (bean.getIsTimesLimit() == 1) {
                            dismissLoadingDialog();
                            showWarningDialog(1);
                        } else {
                            extractAudio(path);
                        }
                    } else {
                        extractAudio(path);
                    }
                }
            }
        });
    }

    /**
     * Shows a full-screen dialog that offers membership. Type 1 shows the free-trial limit text,
     * and any other type shows the recording-length text.
     */
    private void showWarningDialog(int type) {
        final Dialog WarningDialog = new Dialog(this, R.style.HelpDialog);
        LinearLayout root = (LinearLayout) ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.dialog_warning_layout, null);
        WarningDialog.setContentView(root);
        TextView warning_tv = (TextView) WarningDialog.findViewById(R.id.warning_tv);
        TextView update_tv = (TextView) WarningDialog.findViewById(R.id.update_tv);

        // The background of update_tv in the layout must be a GradientDrawable, or this cast
        // throws.
        GradientDrawable myGrad1 = (GradientDrawable) update_tv.getBackground();
        myGrad1.setColor(Color.parseColor("#2196F3"));
        myGrad1.setStroke(1, Color.parseColor("#2196F3"));

        if (type == 1) {
            warning_tv.setText("非会员可以免费试用三次，\n开通会员将解除使用限制~");
        } else {
            warning_tv.setText("非会员最多录制三分钟，\n开通会员将解除录制限制~");
        }

        // Opens the membership screen while leaving this dialog open behind it.
        WarningDialog.findViewById(R.id.update_tv).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(AudioExtractActivity.this, OpenMembersActivity.class);
                startActivity(intent);
            }
        });

        WarningDialog.findViewById(R.id.update_tip).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                WarningDialog.dismiss();
            }
        });

        // Window settings are applied after setContentView so that they fill the screen with a
        // transparent background.
        Window dialogWindow = WarningDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);

        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Only the update_tip view can close the dialog; back presses and outside touches are
        // ignored.
        WarningDialog.setCancelable(false);
        WarningDialog.setCanceledOnTouchOutside(false);

        if (!WarningDialog.isShowing()) WarningDialog.show();
    }

}
