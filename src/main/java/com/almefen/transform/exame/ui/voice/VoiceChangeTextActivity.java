/*
 * Runs a live speech-to-text screen. Tapping the voice button asks the server for the user's
 * free-minute allowance, then starts the speech SDK's event manager; its final results are
 * appended to the text view while a handler ticks a one-second timer. baseTimer, isStart, freeTime
 * and mDialog are shared by the click handler, the SDK callback, the timer and the server
 * callback. Together they enforce the non-member time limit and block copy, save, translate and
 * export while recording. Translation runs on worker threads and posts back through the same
 * handler; saving converts the recorded PCM to WAV, and the FramEvent subscriber uploads the
 * file's metadata.
 */
package com.almefen.transform.exame.ui.voice;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.baidu.aip.asrwakeup3.core.mini.AutoCheck;
import com.baidu.aip.asrwakeup3.core.util.FileUtil;
import com.baidu.speech.EventListener;
import com.baidu.speech.EventManager;
import com.baidu.speech.EventManagerFactory;
import com.google.gson.Gson;
import com.almefen.transform.exame.R;
import com.almefen.transform.exame.adapter.DialogAdapter;
import com.almefen.transform.exame.base.BaseActivity;
import com.almefen.transform.exame.base.BaseView;
import com.almefen.transform.exame.base.MyApplication;
import com.almefen.transform.exame.bean.BaiduVoiceBean;
import com.almefen.transform.exame.bean.BaseBean;
import com.almefen.transform.exame.bean.VisitBean;
import com.almefen.transform.exame.constant.ParamUtil;
import com.almefen.transform.exame.event.FramEvent;
import com.almefen.transform.exame.event.VipEvent;
import com.almefen.transform.exame.help.SharedPreferenceHelper;
import com.almefen.transform.exame.mvp.file.present.FilePresent;
import com.almefen.transform.exame.netdata.httpdata.HttpData;
import com.almefen.transform.exame.translate.TransApi;
import com.almefen.transform.exame.translate.TranslateResult;
import com.almefen.transform.exame.ui.me.OpenMembersActivity;
import com.almefen.transform.exame.util.AudioEncodeUtil;
import com.almefen.transform.exame.util.DateUtil;
import com.almefen.transform.exame.util.LogUtil;
import com.almefen.transform.exame.util.ShareFileUtils;
import com.almefen.transform.exame.util.SplitStringUtil;
import com.almefen.transform.exame.util.SystemUtil;
import com.almefen.transform.exame.util.ToastUtil;
import com.zyao89.view.zloading.ZLoadingView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import rx.Observer;

/**
 * 语音转文字
 */

public class VoiceChangeTextActivity extends BaseActivity implements EventListener, BaseView<BaseBean> {

    /**
     * Recognizer created in initData with the "asr" name; commands go in through send() and
     * results come back through onEvent because this activity registers itself as its listener.
     */
    EventManager asr;
    @BindView(R.id.frequency_gif)
    ImageView mLoadingIv;
    @BindView(R.id.timerView)
    TextView timerView;
    @BindView(R.id.voice_text_number)
    TextView mVoiceTextNumber;
    @BindView(R.id.loading_iv)
    ZLoadingView loadingView;
    @BindView(R.id.voice_text)
    TextView textView;
    @BindView(R.id.nested_sv)
    NestedScrollView scrollView;
    @BindView(R.id.translation_tv)
    TextView translation_tv;
    @BindView(R.id.voice_bt)
    ImageView mVoiceBt;
    @BindView(R.id.entering_layout)
    LinearLayout entering_layout;
    @BindView(R.id.title_tv_title)
    TextView mTitle;
    @BindView(R.id.title_tv_right)
    TextView title_tv_right;
    @BindView(R.id.title_layout_right)
    RelativeLayout mRightLayout;
    @BindView(R.id.translate_layout)
    RelativeLayout relativeLayout;
    /**
     * What codes for the timer handler: INCREASE drives the one-second tick, while STOP is
     * accepted but does nothing.
     */
    private final static int MES_WHAT_INCREASE = 1;
    private final static int MES_WHAT_STOP = 2;
    /**
     * Milliseconds of recording so far, advanced by the timer handler and kept across stop/start,
     * so a value above zero means something has been recorded; it is compared against freeTime in
     * minutes and sent as whole seconds on upload.
     */
    private long baseTimer = 0;
    /**
     * True between start() and stop(); copy, save, translate and export refuse to run while it is
     * set.
     */
    private boolean isStart = false;
    //判断是否保存
    private boolean IsSave = false;
    //判断是否导出
    private boolean IsDerive = false;
    //次数限制状态
    private boolean isTimesLimit = false;
    /**
     * Built once in initData from the current time; the recognizer writes into samplePath plus
     * this name, and save, export and delete all use the same file.
     */
    private String path; //录音文件名
    /**
     * Free allowance in minutes as returned by the server; it stays 0 until the first getVisit
     * response arrives, so the limit checks treat every non-member as already past it until then.
     */
    private int freeTime;
    FilePresent filePresent;
    /**
     * Name of the WAV file chosen in the rename dialog; it stays null until a save converts the
     * PCM, so the audio share and the FramEvent upload depend on a save having happened first.
     */
    String pathWav;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_voice_change_text;
    }

    /**
     * Registration order matters here: EventBus and the recognizer listener registered in this
     * method are released in onDestroy, and samplePath must be set before start() builds the
     * outfile path.
     */
    @Override
    protected void initData() {
        EventBus.getDefault().register(this);
        api = new TransApi();
        stringBuilder = new StringBuilder();
        // Millisecond timestamp name, so each opening of the screen gets its own PCM file.
        path = DateUtil.getCurDate("yyyyMMddHHmmssSSS") + ".pcm";
        filePresent = new FilePresent(this);
        initPermission();
        initSamplePath(this);
        // The recognizer is created only after initSamplePath, which throws if neither storage
        // directory can be made, so a failure there stops this method before any listener is
        // registered.
        asr = EventManagerFactory.create(this, "asr");
        //  回调自身，以获取状态
        asr.registerListener(this);
        mTitle.setText("实时语音识别");
        mRightLayout.setVisibility(View.VISIBLE);
        title_tv_right.setText("保存");
        LogUtil.d("==--", DateUtil.getCurDate("yyyyMMddHHmmssSSS"));
        // Type 1 only fetches freeTime; the onNext branch that can start recording runs only for
        // type 2.
        getVisit(1);
    }


    /**
     * Every action except the voice button, the gif and the translation close icon first checks
     * the recorder state so that nothing reads the text or file while the recognizer is still
     * appending.
     */
    @OnClick({R.id.voice_bt, R.id.frequency_gif, R.id.title_tv_right, R.id.copy, R.id.translate_btn, R.id.translate_iv, R.id.derive, R.id.title_layout_back})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.voice_bt:
                if (isStart) {
                    stop();
                } else {
                    // A nonzero baseTimer means the server check already passed once, so a resume
                    // skips getVisit(2) and starts directly; only the first start waits for the
                    // server reply.
                    if (baseTimer > 0) {
                        start();
                    } else {
                        getVisit(2);
                    }
                }
                break;
            case R.id.frequency_gif:
                loadingView.clearAnimation();
                break;
            case R.id.copy:
                if (TextUtils.isEmpty(textView.getText().toString())) {
                    ToastUtil.showTip("暂无内容");
                    return;
                }
                if (isStart) {
                    ToastUtil.showTip("请先停止录音识别");
                    return;
                }
                if (!MyApplication.IsVip) {
                    showWarningDialog(1);
                    return;
                }
                // Option order must match the position indexes in showAlerta2 (0 Chinese, 1
                // English, 2 both); because the recognized text was checked non-empty above, the
                // Chinese option is at index 0 here.
                List<String> list = new ArrayList<>();
                if (!TextUtils.isEmpty(textView.getText().toString())) {
                    list.add("复制中文");
                }
                if (!TextUtils.isEmpty(translation_tv.getText().toString())) {
                    list.add("复制英文");
                }
                if (!TextUtils.isEmpty(translation_tv.getText().toString()) && !TextUtils.isEmpty(textView.getText().toString())) {
                    list.add("复制中英文");
                }
                showAlerta2(list, 1);
                break;
            case R.id.title_tv_right:
                if (baseTimer <= 0) {
                    ToastUtil.showTip("未识别语音");
                    return;
                }
                if (!isStart) {
                    // The rename dialog is prefilled with the PCM name; its confirm button appends
                    // ".wav", so an unedited name such as "X.pcm" is saved as "X.pcm.wav".
                    ReameVideo(path);
                } else {
                    ToastUtil.showTip("请先停止录音识别");
                }
                break;
            case R.id.translate_btn:
                if (TextUtils.isEmpty(textView.getText().toString())) {
                    ToastUtil.showTip("请说出您想翻译的话");
                    return;
                }
                if (isStart) {
                    ToastUtil.showTip("请先停止录音识别");
                    return;
                }
                if (!MyApplication.IsVip) {
                    showWarningDialog(1);
                    return;
                }
                // Cleared here because both translation paths only append to stringBuilder, so an
                // earlier translation would otherwise stay in front of the new one.
                stringBuilder.delete(0, stringBuilder.length());
                // Above 2000 characters the text is sent in pieces of at most 1800 characters;
                // shorter text goes out in a single request.
                if (textView.getText().toString().length() > 2000) {
                    getTranslation();
                } else {
                    getTranslation2();
                }
                break;
            case R.id.translate_iv:
                relativeLayout.setVisibility(View.GONE);
                break;
            case R.id.derive:
                if (!MyApplication.IsVip) {
                    showWarningDialog(1);
                    return;
                }
                if (baseTimer <= 0) {
                    ToastUtil.showTip("未识别语音");
                    return;
                }
                if (!isStart) {
                    showAlerta();
                } else {
                    ToastUtil.showTip("请先停止录音识别");
                }
                break;
            case R.id.title_layout_back:
                // Leaving after a recording that was never saved asks for confirmation first;
                // SaveVideo stops the recognizer before showing the dialog.
                if (!IsSave && baseTimer > 0) {
                    SaveVideo();
                } else {
                    finish();
                }
                break;
        }
    }

    @Override
    public void onEvent(String name, String params, byte[] data, int offset, int length) {
        String logTxt = "name: " + name;
        if (name.equals("asr.partial")) {
            if (params == null || params.isEmpty()) {
                return;
            }
            if (params.contains("\"nlu_result\"")) {
                // 一句话的语义解析结果
                if (length > 0 && data.length > 0) {
                    logTxt += ", 语义解析结果：" + new String(data, offset, length);
                }
            } else if (params.contains("\"partial_result\"")) {
                //一句话的临时识别结果

            } else if (params.contains("\"final_result\"")) {
                // 一句话的最终识别结果
                LogUtil.d("==--", params);
                // The params string is parsed with fastjson, and only its best_result goes on to
                // printLog.
                BaiduVoiceBean baiduVoiceBean = JSON.parseObject(params, BaiduVoiceBean.class);
                printLog(baiduVoiceBean.getBest_result());
            } else {
                logTxt += " ;params :" + params;
                if (data != null) {
                    logTxt += " ;data length=" + data.length;
                }
            }
        } else {
            if (params != null && !params.isEmpty()) {
                logTxt += " ;params :" + params;
            }
            if (data != null) {
                logTxt += " ;data length=" + data.length;
            }
        }
    }

    /**
     * Decides whether a finished sentence is shown. Under the free limit it is appended and the
     * character count refreshed. Past the limit a member's text is appended, while a non-member's
     * text is dropped; it stops at the hard limit and otherwise shows the warning once.
     */
    private void printLog(String text) {
        Log.i(getClass().getName(), text);
        StringBuffer stringBuffer = new StringBuffer();
        // freeTime * 60 * 1000 is computed in int before the long comparison, so it stays exact
        // only while freeTime is below 35,792. Example: freeTime 3 gives 180,000 ms, and the
        // non-member hard stop is (3 + 2) minutes = 300,000 ms.
        if (baseTimer >= freeTime * 60 * 1000) {
            stringBuffer.append(text);
            if (!MyApplication.IsVip) {
                if (baseTimer >= (freeTime + 2) * 60 * 1000) {
                    stop();
                    return;
                }
                // mDialog turns the warning into a one-shot: once cleared here or in the timer,
                // later sentences and ticks past the limit stay silent until getVisit(2) sets it
                // again.
                if (mDialog) {
                    showWarningDialog(2);
                    mDialog = false;
                }
            } else {
                textView.append(stringBuffer.toString());
                scrollView.scrollTo(0, textView.getBottom());
                mVoiceTextNumber.setText(textView.getText().toString().length() + "\r" + "\r" + "字");
            }
        } else {
            // The counter shows the text length followed by two carriage returns and the unit, for
            // example "42\r\r字".
            textView.append(text);
            scrollView.scrollTo(0, textView.getBottom());
            mVoiceTextNumber.setText(textView.getText().toString().length() + "\r" + "\r" + "字");
        }
    }

    /**
     * Pauses rather than resets: baseTimer and the recognized text are left as they are, so the
     * next start() continues the count from where it stopped.
     */
    private void stop() {
        mLoadingIv.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
        isStart = false;
        asr.send("asr.stop", null, null, 0, 0);
        mVoiceBt.setImageResource(R.mipmap.vocie_begin);
        // Removing the pending tick is what freezes the timer; without it the handler would keep
        // adding 1000 ms after recording ended.
        handler.removeMessages(MES_WHAT_INCREASE);
    }

    /**
     * 开始录音识别
     */
    private void start() {
        // Starts a recognition session. It swaps in the animated loading view, builds the
        // recognizer's parameter map, has AutoCheck validate it, and sends "asr.start" with the
        // same map as JSON. It then schedules the first timer tick.
        mLoadingIv.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        Map<String, Object> params = new LinkedHashMap<String, Object>();
        params.put("accept-audio-volume", false);
        params.put("vad.endpoint-timeout", 0);
        params.put("pid", 1537);
        params.put("accept-audio-data", true); // 是否需要语音音频数据回调
        // With accept-audio-data on, the recognizer writes the captured audio to this path; that
        // file is what save converts to WAV and what the exit dialog deletes.
        params.put("outfile", samplePath + "/" + path); // 保存文件
        // AutoCheck reports through this handler; for message 100 it logs the collected error
        // text, locking the AutoCheck object while reading it.
        new AutoCheck(getApplicationContext(), new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 100) {
                    AutoCheck autoCheck = (AutoCheck) msg.obj;
                    synchronized (autoCheck) {
                        String message = autoCheck.obtainErrorMessage();
                        Log.w("AutoCheckMessage", message);
                    }
                }
            }
        }, false).checkAsr(params);
        String json = new JSONObject(params).toString();
        asr.send("asr.start", json, null, 0, 0);
        isStart = true;
        mVoiceBt.setImageResource(R.mipmap.voice_stop);
        // The first tick fires one second after start, and each tick schedules the next.
        handler.sendEmptyMessageDelayed(MES_WHAT_INCREASE, 1000);
    }

    /**
     * 初始化录音保存目录
     */
    protected String samplePath;

    /**
     * Prefers a "VoiceConversion" folder at the external storage root. If that cannot be made it
     * falls back to the app's own external files directory of the same name, and if both fail it
     * throws, which ends initData.
     */
    public void initSamplePath(Context context) {
        String sampleDirName = "VoiceConversion";
        samplePath = Environment.getExternalStorageDirectory().toString() + "/" + sampleDirName;
        if (FileUtil.makeDir(samplePath)) {
            return;
        }
        samplePath = context.getExternalFilesDir(sampleDirName).getAbsolutePath();
        if (FileUtil.makeDir(samplePath)) {
            return;
        }
        // Reached only when both makeDir calls return false; the message carries the last path
        // tried.
        throw new RuntimeException("创建临时目录失败 :" + samplePath);
    }

    /**
     * 退出页面关闭
     */
    @Override
    protected void onDestroy() {
        // Cancel comes before unregistering so that the session stops while this activity is still
        // the listener.
        super.onDestroy();
        asr.send("asr.cancel", "{}", null, 0, 0); // 退出事件管理器
        // 与registerListener成对出现
        asr.unregisterListener(this);
        // Clears both pending timer ticks and translation results posted through handler.post, so
        // none of them touch views after the activity is gone.
        handler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Collects only the permissions not yet granted and requests them together under code 123;
     * nothing is requested when all are granted.
     */
    private void initPermission() {
        String[] permissions = {Manifest.permission.RECORD_AUDIO, Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.INTERNET, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        ArrayList<String> toApplyList = new ArrayList<String>();
        for (String perm : permissions) {
            if (PackageManager.PERMISSION_GRANTED != ContextCompat.checkSelfPermission(this, perm)) {
                toApplyList.add(perm);
                // 进入到这里代表没有权限.
            }
        }
        String[] tmpList = new String[toApplyList.size()];
        if (!toApplyList.isEmpty()) {
            ActivityCompat.requestPermissions(this, toApplyList.toArray(tmpList), 123);
        }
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
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

    }

    /**
     * Main-thread handler for the timer and for results posted by the translation threads. Each
     * tick shows the current baseTimer and then adds a second, so the display lags one tick: the
     * first tick shows 00:00 and leaves baseTimer at 1000.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) { // 处理message
                case MES_WHAT_INCREASE:
                    timerView.setText(DateUtil.generateTime(baseTimer));
                    baseTimer = baseTimer + 1000;
                    // Applies only to non-members. From freeTime minutes on, the warning shows
                    // once; at freeTime + 2 minutes the warning is closed and recording stops.
                    if (baseTimer >= freeTime * 60 * 1000 && !MyApplication.IsVip) {
                        if (baseTimer >= (freeTime + 2) * 60 * 1000) {
                            if (WarningDialog.isShowing()) {
                                WarningDialog.dismiss();
                            }
                            stop();
                            // Returning here skips the reschedule below, so the timer ends
                            // together with the recording.
                            return;
                        } else {
                            if (mDialog) {
                                showWarningDialog(2);
                                mDialog = false;
                            }
                        }
                    }
                    LogUtil.d("==--", baseTimer + "");
                    handler.sendEmptyMessageDelayed(MES_WHAT_INCREASE, 1000);
                    break;
                case MES_WHAT_STOP:
                    break;
            }
        }
    };

    /**
     * BaseView callback from FilePresent. When IsSave is false the local PCM is deleted and the
     * screen closes; when it is true the flag is simply set true again.
     */
    @Override
    public void newDatas(BaseBean baseBean) {
        ToastUtil.showTip("保存成功");
        if (!IsSave) {
            FileUtil.deleteSingleFile(samplePath + "/" + path);
            finish();
        } else {
            IsSave = true;
        }
    }


    /**
     * Builds the upload record on the main thread. It carries the recognized text, the duration in
     * whole seconds (90,500 ms becomes 90), the translation or an empty string, the WAV name and
     * path, and its size in MB. It then hands the record to FilePresent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFramEvent(FramEvent event) {
        Map<String, Object> param2 = new HashMap<>();
        param2.put("chinese", textView.getText().toString());
        param2.put("duration", baseTimer / 1000);
        if (TextUtils.isEmpty(translation_tv.getText().toString())) {
            param2.put("english", "");
        } else {
            param2.put("english", translation_tv.getText().toString());
        }
        LogUtil.d("==--", translation_tv.getText().toString());
        param2.put("fileName", pathWav);
        param2.put("filePath", samplePath + "/" + pathWav);
        try {
            // The size lookup is wrapped so that a failed read leaves fileSize out of the map
            // instead of aborting the upload.
            param2.put("fileSize", FileUtil.byteToMB(FileUtil.getFileSize(new File(samplePath + "/" + pathWav))));
        } catch (Exception e) {
            e.printStackTrace();
        }
        param2.put("type", 1);
        param2.put("userId", SharedPreferenceHelper.getUerID(this));
        filePresent.getFile(ParamUtil.getParam(param2));
    }

    /**
     * On a member event the limit warning is closed and printLog("") runs the member branch to
     * refresh the count and scroll; a non-member event stops recording.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onViewEvent(VipEvent event) {
        if (event.isVip()) {
            ToastUtil.showTip("恭喜开通会员");
            if (WarningDialog != null && WarningDialog.isShowing()) {
                WarningDialog.dismiss();
            }
            printLog("");
        } else {
            stop();
        }
    }

    /**
     * Remembers the chosen WAV name for later sharing and upload, then converts the fixed PCM file
     * into it in the same directory.
     */
    private void getAddFile(String pathWav) {
        this.pathWav = pathWav;
        AudioEncodeUtil.convertPcm2Wav(samplePath + "/" + path, samplePath + "/" + this.pathWav);
    }

    /**
     * Exit confirmation. It stops recording, then shows a dialog built from pop_user whose confirm
     * button deletes the PCM and finishes and whose cancel button only closes the dialog.
     */
    private void SaveVideo() {
        stop();
        final AlertDialog builder = new AlertDialog.Builder(this).create();
        builder.show();
        if (builder.getWindow() == null) return;
        builder.getWindow().setContentView(R.layout.pop_user);
        TextView TextView01 = (TextView) builder.findViewById(R.id.tv_msg);
        TextView tv_cancle = (TextView) builder.findViewById(R.id.btn_cancle);
        TextView tv_ok = (TextView) builder.findViewById(R.id.btn_sure);
        TextView tv_title = (TextView) builder.findViewById(R.id.tv_name);
        // If the layout lacks any of these views the dialog stays open with no listeners attached.
        if (TextView01 == null || tv_cancle == null || tv_ok == null) return;
        GradientDrawable shapex = (GradientDrawable) tv_ok.getBackground();
        shapex.setColor(Color.parseColor("#E7E7E7"));
        shapex.setStroke(1, Color.parseColor("#E7E7E7"));

        GradientDrawable shapexx = (GradientDrawable) tv_cancle.getBackground();
        shapexx.setColor(Color.parseColor("#009CFE"));
        shapexx.setStroke(1, Color.parseColor("#009CFE"));
        tv_title.setText("提醒");
        TextView01.setText("文件尚未保存，是否退出");
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.dismiss();
            }
        });
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deleting before finish() means an exit without saving leaves no recording
                // behind.
                FileUtil.deleteSingleFile(samplePath + "/" + path);
                finish();
                builder.dismiss();
            }
        });
    }

    /**
     * Full-screen export sheet with four share targets: the recognized text, the translation, both
     * joined by a newline, and the saved WAV. Each checks its own source before sharing, and only
     * the cancel button closes the sheet without sharing.
     */
    private void showAlerta() {
        final Dialog invitefriend = new Dialog(this, R.style.HelpDialog);
        LinearLayout layout = (LinearLayout) ((LayoutInflater) getSystemService(
                Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_file_derive_layout,
                null);
        invitefriend.setContentView(layout);
        TextView share_word = invitefriend.findViewById(R.id.Identify_words);
        share_word.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(textView.getText().toString())) {
                    ToastUtil.showTip("暂无识别文字");
                    return;
                }
                ShareFileUtils.shareUrl(VoiceChangeTextActivity.this, textView.getText().toString());
                invitefriend.dismiss();
            }
        });
        TextView share_scan_code = invitefriend.findViewById(R.id.translate_characters);
        share_scan_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(translation_tv.getText().toString())) {
                    ToastUtil.showTip("暂无翻译文字");
                    return;
                }
                ShareFileUtils.shareUrl(VoiceChangeTextActivity.this, translation_tv.getText().toString());
                invitefriend.dismiss();
            }
        });
        TextView tv_identify_translate = invitefriend.findViewById(R.id.translate_characters_discern_tv);
        tv_identify_translate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(textView.getText().toString())) {
                    ToastUtil.showTip("暂无识别文字");
                    return;
                }
                if (TextUtils.isEmpty(translation_tv.getText().toString())) {
                    ToastUtil.showTip("暂无翻译文字");
                    return;
                }
                ShareFileUtils.shareUrl(VoiceChangeTextActivity.this, textView.getText().toString() + "\n" + translation_tv.getText().toString());
                invitefriend.dismiss();
            }
        });
        TextView dialog_video_tv = (TextView) invitefriend.findViewById(R.id.dialog_video_tv);
        dialog_video_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IsDerive = true;
                // pathWav is set only by a save, so before any save this path ends in "null" and
                // the check shows the save prompt.
                if (!FileUtil.fileIsExists(samplePath + "/" + pathWav)) {
                    ToastUtil.showTip("请先保存文件");
                    return;
                }
                ShareFileUtils.shareFile(VoiceChangeTextActivity.this, samplePath + "/" + pathWav);
                invitefriend.dismiss();
            }
        });
        invitefriend.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                invitefriend.dismiss();
            }
        });
        Window dialogWindow = invitefriend.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Back and outside touches are ignored, so the dialog closes only through its buttons.
        invitefriend.setCancelable(false);
        invitefriend.setCanceledOnTouchOutside(false);
        invitefriend.show();
    }

    /**
     * Last warning dialog created by showWarningDialog; the timer and the member event dismiss it.
     */
    Dialog WarningDialog;

    /**
     * Gate for showWarningDialog: while false, no warning is built.
     */
    private boolean mDialog = true;

    /**
     * Builds a new full-screen warning each time it gets past the gate. Its upgrade button opens
     * the membership screen and leaves the dialog open; its other button stops recording and
     * closes the dialog. Type 1 and type 2 set the same message.
     */
    private void showWarningDialog(int type) {
        if (!mDialog) return;
        Dialog invitefriend = new Dialog(this, R.style.HelpDialog);
        WarningDialog = invitefriend;
        LinearLayout layout = (LinearLayout) ((LayoutInflater) getSystemService(
                Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_warning_layout,
                null);
        invitefriend.setContentView(layout);
        TextView tv_msg = (TextView) invitefriend.findViewById(R.id.warning_tv);
        TextView tv_cancle = invitefriend.findViewById(R.id.update_tv);
        GradientDrawable shapex = (GradientDrawable) tv_cancle.getBackground();
        shapex.setColor(Color.parseColor("#2196F3"));
        shapex.setStroke(1, Color.parseColor("#2196F3"));
        if (type == 1) {
            tv_msg.setText("非会员最多录制三分钟，\n开通会员将解除录制限制~");
        } else {
            tv_msg.setText("非会员最多录制三分钟，\n开通会员将解除录制限制~");
        }
        invitefriend.findViewById(R.id.update_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(VoiceChangeTextActivity.this, OpenMembersActivity.class);
                startActivity(intent);
            }
        });
        invitefriend.findViewById(R.id.update_tip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                stop();
                WarningDialog.dismiss();
            }
        });
        Window dialogWindow = invitefriend.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        invitefriend.setCancelable(false);
        invitefriend.setCanceledOnTouchOutside(false);
        if (!invitefriend.isShowing()) {
            invitefriend.show();
        }
    }

    /**
     * Reports a visit of classify 5 with the given type and reads freeTime from the reply. Only
     * type 2, sent when recording first starts, then decides among the limit warning, the
     * free-time warning and start(). An error reply does nothing, so the voice button appears
     * unresponsive.
     */
    public void getVisit(int type) {
        Map<String, Object> param = new HashMap<>();
        param.put("classify", 5);
        param.put("type", type);
        param.put("userId", SharedPreferenceHelper.getUerID(this));
        HttpData.getInstance().getVisit(ParamUtil.getParam(param)
                , new Observer<VisitBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }

                    @Override
                    public void onNext(VisitBean userInfoBean) {
                        freeTime = userInfoBean.getFreeTime();
                        if (type == 2) {
                            // isTimesLimit becomes true when the server returns 0, while a 1 takes
                            // the warning branch below.
                            isTimesLimit = userInfoBean.getIsTimesLimit() == 0;
                            if (userInfoBean.getIsTimesLimit() == 1) {
                                // Re-arms the one-shot gate so that the limit warning appears even
                                // after an earlier warning cleared it.
                                mDialog = true;
                                showWarningDialog(1);
                            } else if (!MyApplication.IsVip) {
                                // baseTimer is 0 on this path because resumes skip getVisit, so
                                // with a positive freeTime a non-member starts recording here.
                                if (baseTimer >= freeTime * 60 * 1000) {
                                    showWarningDialog(1);
                                } else {
                                    start();
                                }
                            } else {
                                start();
                            }
                        }
                    }

                });
    }

    /**
     * Created in initData; the translation threads build their own TransApi for each request
     * instead of using this one.
     */
    TransApi api;
    /**
     * Accumulates translated text across requests; OnClick empties it before each translation, and
     * only main-thread runnables append to it.
     */
    StringBuilder stringBuilder;

    /**
     * Translates long text in pieces on a worker thread. It waits three seconds before each
     * request, including the first, so n pieces take at least 3n seconds. Each successful piece is
     * posted to the main handler and appended in order, so the panel fills in step by step.
     */
    private void getTranslation() {
        // SplitStringUtil cuts the recognized text into pieces of at most 1800 characters, under
        // the single-request path's 2000-character cutoff.
        List<String> strings = SplitStringUtil.getStrList(textView.getText().toString(), 1800);
        new Thread(new Runnable() {
            @Override
            public void run() {
                showLoadingDialog();
                for (int i = 0; i < strings.size(); i++) {
                    try {
                        Thread.sleep(3 * 1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    LogUtil.d("==--", strings.get(i));
                    TransApi api = new TransApi();
                    String query = strings.get(i);
                    String transResult = api.getTransResultPost(query, "auto", "en");
                    LogUtil.d("==--", i + transResult);
                    Gson gson = new Gson();
                    TranslateResult translateResult = gson.fromJson(transResult, TranslateResult.class);
                    if (TextUtils.isEmpty(translateResult.getError_code())) {
                        List<TranslateResult.TransResultBean> trans_result = translateResult.getTrans_result();
                        // Views may only be changed on the main thread, so the result list is
                        // handed to the handler; a null list leaves the panel as it was.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (trans_result == null) return;
                                String dst = "";
                                for (TranslateResult.TransResultBean transResultBean : trans_result) {
                                    dst += transResultBean.getDst();
                                }
                                stringBuilder.append(dst);
                                LogUtil.d("==--", stringBuilder.toString());
                                translation_tv.setText("");
                                relativeLayout.setVisibility(View.VISIBLE);
                                translation_tv.setText(stringBuilder.toString());
                                //渲染完之后再调用
                                scrollView.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        scrollView.scrollTo(0, relativeLayout.getBottom());
                                    }
                                });
                            }
                        });
                    } else {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showTip("网络繁忙，请稍后重试");
                            }
                        });
                    }
                }
                // Reached after the last piece, even if some pieces failed and only showed the
                // busy toast.
                dismissLoadingDialog();
            }
        }).start();
    }

    /**
     * Single-request translation for text up to 2000 characters, run on a worker thread. On
     * success the result goes to the main thread to fill stringBuilder and the panel; otherwise a
     * busy toast is posted.
     */
    private void getTranslation2() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                showLoadingDialog();
                TransApi api = new TransApi();
                String query = textView.getText().toString();
                String transResult = api.getTransResultPost(query, "auto", "en");
                Gson gson = new Gson();
                TranslateResult translateResult = gson.fromJson(transResult, TranslateResult.class);
                if (TextUtils.isEmpty(translateResult.getError_code())) {
                    List<TranslateResult.TransResultBean> trans_result = translateResult.getTrans_result();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (trans_result == null) return;
                            String dst = "";
                            for (TranslateResult.TransResultBean transResultBean : trans_result) {
                                dst += transResultBean.getDst();
                            }
                            stringBuilder.append(dst);
                            LogUtil.d("==--", stringBuilder.toString());
                            translation_tv.setText("");
                            relativeLayout.setVisibility(View.VISIBLE);
                            translation_tv.setText(stringBuilder.toString());
                            //渲染完之后再调用
                            scrollView.post(new Runnable() {
                                @Override
                                public void run() {
                                    scrollView.scrollTo(0, relativeLayout.getBottom());
                                }
                            });
                        }
                    });
                } else {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.showTip("网络繁忙，请稍后重试");
                        }
                    });
                }
                dismissLoadingDialog();
            }
        }).start();
    }

    /**
     * 复制选项弹窗
     */
    private void showAlerta2(List<String> list, int requestCode) {
        // Copy dialog listing the options built in OnClick. The clicked position chooses what goes
        // to the clipboard: 0 the recognized text, 1 the translation, 2 both joined by a newline.
        final Dialog invitefriend = new Dialog(this, R.style.HelpDialog);

        LinearLayout layout = (LinearLayout) ((LayoutInflater) getSystemService(
                Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_file_derive_list_layout,
                null);
        invitefriend.setContentView(layout);
        DialogAdapter dialogAdapter = new DialogAdapter(VoiceChangeTextActivity.this);
        RecyclerView recyclerView = (RecyclerView) invitefriend.findViewById(R.id.dialog_rv);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        //设置为垂直布局
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        //设置Adapter
        recyclerView.setAdapter(dialogAdapter);
        //设置Manager
        recyclerView.setLayoutManager(layoutManager);
        dialogAdapter.loadData(list);
        dialogAdapter.setOnItemClickListener(new DialogAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(int position) {
                if (position == 0) {
                    if (TextUtils.isEmpty(textView.getText().toString())) {
                        ToastUtil.showTip("暂无识别文字");
                    }
                    SystemUtil.getCopy(textView.getText().toString(), VoiceChangeTextActivity.this);
                    ToastUtil.showTip("复制成功");
                } else if (position == 1) {
                    if (TextUtils.isEmpty(translation_tv.getText().toString())) {
                        ToastUtil.showTip("暂无识别英文");
                    }
                    SystemUtil.getCopy(translation_tv.getText().toString(), VoiceChangeTextActivity.this);
                    ToastUtil.showTip("复制成功");
                } else if (position == 2) {
                    if (TextUtils.isEmpty(translation_tv.getText().toString())) {
                        ToastUtil.showTip("暂无识别英文");
                    }
                    if (TextUtils.isEmpty(textView.getText().toString())) {
                        ToastUtil.showTip("暂无识别文字");
                    }
                    SystemUtil.getCopy(textView.getText().toString() + "\n" + translation_tv.getText().toString(), VoiceChangeTextActivity.this);
                    ToastUtil.showTip("复制成功");
                }
                invitefriend.dismiss();
            }
        });
        invitefriend.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                invitefriend.dismiss();
            }
        });
        Window dialogWindow = invitefriend.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        invitefriend.setCancelable(false);
        invitefriend.setCanceledOnTouchOutside(false);
        invitefriend.show();
    }

    /**
     * Asks for the WAV file name before conversion; the clear icon empties the field, and confirm
     * rejects an empty name.
     */
    private void ReameVideo(final String videoPath) {
        final Dialog invitefriend = new Dialog(this, R.style.HelpDialog);
        FrameLayout layout = (FrameLayout) ((LayoutInflater) getSystemService(
                Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pop_renamer,
                null);
        invitefriend.setContentView(layout);
        final EditText FileName = (EditText) invitefriend.findViewById(R.id.file_search_et);
        TextView cancleBtn = (TextView) invitefriend.findViewById(R.id.btn_cancle);
        cancleBtn.setTextColor(Color.parseColor("#FF989898"));
        TextView sureBtn = (TextView) invitefriend.findViewById(R.id.btn_sure);
        sureBtn.setTextColor(Color.parseColor("#FFFFFFFF"));
        GradientDrawable shapex = (GradientDrawable) sureBtn.getBackground();
        shapex.setColor(Color.parseColor("#FF009CFE"));
        shapex.setStroke(1, Color.parseColor("#FF009CFE"));
        FileName.setText(videoPath);
        GradientDrawable shapexx = (GradientDrawable) cancleBtn.getBackground();
        shapexx.setColor(Color.parseColor("#FFE7E7E7"));
        shapexx.setStroke(1, Color.parseColor("#FFE7E7E7"));
        invitefriend.findViewById(R.id.search_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FileName.setText("");
            }
        });
        invitefriend.findViewById(R.id.btn_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                invitefriend.dismiss();
            }
        });
        invitefriend.findViewById(R.id.btn_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(FileName.getText().toString())) {
                    ToastUtil.showTip("文件名不能为空");
                    return;
                }
                // Conversion runs on the main thread inside the click, and the dialog closes only
                // after it returns.
                getAddFile(FileName.getText().toString() + ".wav");
                invitefriend.dismiss();
            }
        });
        Window dialogWindow = invitefriend.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        invitefriend.setCancelable(false);
        invitefriend.setCanceledOnTouchOutside(false);
        invitefriend.show();
    }
}
