/*
 * Turns typed text into a saved audio file with a speech synthesis engine, after a server visit
 * check decides whether this user may convert. initView loads credentials, builds a Handler that
 * routes engine messages into handle(), and builds a first synthesizer. Pressing convert calls
 * getVisit(2). If the user is a member or still within the free limit, onNext rebuilds the
 * synthesizer around a FileSaveListener and queues the text as pieces tagged a0, a1 and so on.
 * handle() collects each finished piece's PCM path in filePaths, merges them into a WAV after the
 * last one, optionally transcodes it with FFmpeg, then opens SaveSpeechActivity.
 */
package com.almefen.transform.exame.ui.tool;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.tts.chainofresponsibility.logger.LoggerProxy;
import com.baidu.tts.client.SpeechSynthesizer;
import com.baidu.tts.client.SpeechSynthesizerListener;
import com.baidu.tts.client.SynthesizerTool;
import com.baidu.tts.client.TtsMode;
import com.coder.ffmpeg.call.CommonCallBack;
import com.coder.ffmpeg.jni.FFmpegCommand;
import com.coder.ffmpeg.utils.FFmpegUtils;
import com.dreamfish.record.FileUtil;
import com.dreamfish.record.PcmToWav;
import com.almefen.transform.exame.R;
import com.almefen.transform.exame.adapter.SelectAdapter;
import com.almefen.transform.exame.base.BaseActivity;
import com.almefen.transform.exame.base.MyApplication;
import com.almefen.transform.exame.bean.VisitBean;
import com.almefen.transform.exame.callback.FileSaveListener;
import com.almefen.transform.exame.callback.UiMessageListener;
import com.almefen.transform.exame.constant.InitConfig;
import com.almefen.transform.exame.constant.MySyntherizer;
import com.almefen.transform.exame.constant.ParamUtil;
import com.almefen.transform.exame.help.SharedPreferenceHelper;
import com.almefen.transform.exame.netdata.httpdata.HttpData;
import com.almefen.transform.exame.ui.me.OpenMembersActivity;
import com.almefen.transform.exame.util.Auth;
import com.almefen.transform.exame.util.FileUtils;
import com.almefen.transform.exame.util.IOfflineResourceConst;
import com.almefen.transform.exame.util.LogUtil;
import com.almefen.transform.exame.util.OfflineResource;
import com.almefen.transform.exame.util.SplitStringUtil;
import com.almefen.transform.exame.util.ToastUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observer;

/**
 * 文本转语音
 */
public class TextToSpeechActivity extends BaseActivity implements SeekBar.OnSeekBarChangeListener {
    @BindView(R.id.title_tv_title)
    TextView title_tv_title;
    @BindView(R.id.input_et2)
    EditText input_et2;
    /**
     * Filled from Auth in initView; a null sn makes getInitConfig pick the InitConfig constructor
     * without it.
     */
    protected String appId;
    protected String appKey;
    protected String secretKey;
    /**
     * Every listener and synthesizer gets this handler, so engine callbacks reach handle() on the
     * main thread.
     */
    protected Handler mainHandler;
    protected String sn;
    /**
     * Replaced by a new instance on each permitted conversion, because the voice settings and the
     * listener are fixed when it is built.
     */
    protected MySyntherizer synthesizer;
    /**
     * True only when the default SDK mode is ONLINE; when false, offline model files are added to
     * the parameters and the engine info is logged.
     */
    protected boolean isOnlineSDK = TtsMode.ONLINE.equals(IOfflineResourceConst.DEFAULT_SDK_TTS_MODE);
    protected String offlineVoice = "M";
    protected TtsMode ttsMode = IOfflineResourceConst.DEFAULT_SDK_TTS_MODE;
    private TextView speed_tv, volume_tv, tone_tv;
    //语音参数
    private int speed = 5;
    private int volume = 5;
    private int tone = 5;
    //语音格式
    private int FORMAT = 1;
    //合并文件
    List<String> filePaths = new ArrayList<>();
    /**
     * Pieces of the current conversion; handle() uses its size to recognise the last piece's id.
     */
    List<String> strings;

    @Override
    protected void initView() {
        title_tv_title.setText("新建文本");
        // If the credentials cannot be loaded, the screen says so and closes before the handler,
        // keys and synthesizer are set up, and the visit is not recorded.
        try {
            Auth.getInstance(TextToSpeechActivity.this);
        } catch (Auth.AuthCheckException e) {
            LogUtil.d("==--", e.getMessage());
            ToastUtil.showTip(e.getMessage());
            finish();
            return;
        }
        // Each message is passed on to handle(), which acts only on what values 2 and 3.
        mainHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                handle(msg);
            }

        };
        appId = Auth.getInstance(TextToSpeechActivity.this).getAppId();
        appKey = Auth.getInstance(TextToSpeechActivity.this).getAppKey();
        secretKey = Auth.getInstance(TextToSpeechActivity.this).getSecretKey();
        sn = Auth.getInstance(TextToSpeechActivity.this).getSn();

        // Must come after mainHandler is set, since the listener and synthesizer are built with
        // it.
        initialTts(); // 初始化TTS引擎
        if (!isOnlineSDK) {
            Log.i("==--", "so version:" + SynthesizerTool.getEngineInfo());
        }
        //设置输入框长度
        if (MyApplication.IsVip) {
            input_et2.setFilters(new InputFilter[]{new InputFilter.LengthFilter(500)});
        } else {
            input_et2.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
        }
        // Type 1 only records that the screen was opened; its onNext returns at once.
        getVisit(1);
    }

    /**
     * 初始化引擎，需要的参数均在InitConfig类里
     */
    protected void initialTts() {
        LoggerProxy.printable(true); // 日志打印在logcat中
        // This first engine reports to the UI only; conversions swap in a FileSaveListener.
        SpeechSynthesizerListener listener = new UiMessageListener(mainHandler);
        InitConfig config = getInitConfig(listener);
        synthesizer = new MySyntherizer(this, config, mainHandler);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @OnClick(value = {R.id.title_layout_back, R.id.output_format_layout, R.id.sound_settings_layout, R.id.start_convert_layout})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.title_layout_back:
                finish();
                break;
            // Empty input is refused before the loading dialog opens, so no check request is sent.
            case R.id.start_convert_layout:
                if (TextUtils.isEmpty(input_et2.getText().toString())) {
                    ToastUtil.showTip("请输入转换文字");
                    return;
                }
                // The dialog stays up until the visit check fails, the free limit stops the run or
                // the last piece has been handled.
                showLoadingDialog();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getVisit(2);
                    }
                });
                break;
            case R.id.output_format_layout:
                outputFormat();
                break;
            case R.id.sound_settings_layout:
                soundSettings();
                break;
        }
    }


    /**
     * 合成的参数，可以初始化时填写，也可以在合成前设置。
     */
    protected InitConfig getInitConfig(SpeechSynthesizerListener listener) {
        // Builds the parameters from the current speed, volume and tone, so the config reflects
        // the settings at the moment it is built.
        Map<String, String> params = getParams_2();
        InitConfig initConfig;
        if (sn == null) {
            initConfig = new InitConfig(appId, appKey, secretKey, ttsMode, params, listener);
        } else {
            initConfig = new InitConfig(appId, appKey, secretKey, sn, ttsMode, params, listener);
        }
        return initConfig;
    }

    /**
     * The message keeps the default what of 0, so handle() passes it to its default case.
     */
    protected void toPrint(String str) {
        Message msg = Message.obtain();
        msg.obj = str;
        mainHandler.sendMessage(msg);
    }

    /**
     * 合成的参数。
     */
    protected Map<String, String> getParams_2() {
        // Speaker is fixed at "0"; volume, speed and pitch are sent as decimal strings, e.g. speed
        // 7 becomes "7".
        Map<String, String> params = new HashMap<>();
        // 以下参数均为选填
        params.put(SpeechSynthesizer.PARAM_SPEAKER, "0");
        params.put(SpeechSynthesizer.PARAM_VOLUME, volume + "");
        params.put(SpeechSynthesizer.PARAM_SPEED, speed + "");
        params.put(SpeechSynthesizer.PARAM_PITCH, tone + "");

        // Offline mode also needs the text and speech model file paths taken from the
        // OfflineResource for offlineVoice.
        if (!isOnlineSDK) {
            OfflineResource offlineResource = createOfflineResource(offlineVoice);
            // 声学模型文件路径 (离线引擎使用), 请确认下面两个文件存在
            params.put(SpeechSynthesizer.PARAM_TTS_TEXT_MODEL_FILE, offlineResource.getTextFilename());
            params.put(SpeechSynthesizer.PARAM_TTS_SPEECH_MODEL_FILE,
                    offlineResource.getModelFilename());
        }
        return params;
    }

    /**
     * On an IOException the error text is posted through toPrint and null is returned.
     */
    protected OfflineResource createOfflineResource(String voiceType) {
        OfflineResource offlineResource = null;
        try {
            offlineResource = new OfflineResource(this, voiceType);
        } catch (IOException e) {
            e.printStackTrace();
            this.toPrint("【error】:copy files from assets failed." + e.getMessage());
        }
        return offlineResource;
    }

    /**
     * Handles two message kinds: what 2 carries a progress position in arg1, and what 3 marks a
     * finished piece with its utterance id in obj.
     */
    protected void handle(Message msg) {
        int what = msg.what;
        switch (what) {
            case 2:
                SpannableString spannableString = new SpannableString(input_et2.getText().toString());
                // arg1 is used as the span end only when it does not exceed the text length; the
                // styled copy stays local to this case.
                if (msg.arg1 <= spannableString.toString().length()) {
                    ForegroundColorSpan span = new ForegroundColorSpan(Color.GRAY);
                    spannableString.setSpan(span, 0, msg.arg1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                break;
            case 3://合成完成
                // Only the id of the final piece, "a" + (size − 1), starts the merge; with three
                // pieces, a0 and a1 only record their paths and a2 triggers it.
                if (msg.obj.equals("a" + (strings.size() - 1))) {
                    LogUtil.d("==--", "Text合成完成");
                    // The path is rebuilt from the id inside the same temp dir handed to
                    // FileSaveListener, e.g. id a2 gives <tmpDir>/output-a2.pcm.
                    String atr = "output-" + msg.obj + ".pcm";
                    String s = FileUtils.createTmpDir(TextToSpeechActivity.this);
                    filePaths.add(s + "/" + atr);
                    dismissLoadingDialog();
                    // Naming by the current time in milliseconds gives each conversion its own WAV
                    // name.
                    String fileName = "转换_" + System.currentTimeMillis();
                    // All collected PCM pieces, the last one included, are joined into a single
                    // WAV file under that name.
                    boolean isSuccess = PcmToWav.mergePCMFilesToWAVFile(filePaths, FileUtil.getWavFileAbsolutePath("" + fileName));
                    // Cleared whether or not the merge worked, so the next conversion starts with
                    // an empty list.
                    filePaths.clear();
                    if (isSuccess) {
                        LogUtil.d("==--", "合成成功" + FileUtil.getWavStringFiles(fileName));
                        // WAV is already the merged result, so it is passed on directly along with
                        // the source text.
                        if (FORMAT == 1) {
                            Intent intent = new Intent(TextToSpeechActivity.this, SaveSpeechActivity.class);
                            intent.putExtra("fileName", FileUtil.getWavStringFiles(fileName));
                            intent.putExtra("text", input_et2.getText().toString());
                            startActivity(intent);
                            finish();
                        } else {
                            // FORMAT 0 gives an mp3 file; any other non-WAV code gives M4A.
                            String desSuffixName = FORMAT == 0 ? "mp3" : "M4A";
                            String desFileName = com.baidu.aip.asrwakeup3.core.util.FileUtil.YCHAT_DIR + fileName + "." + desSuffixName;
                            File dir = new File(com.baidu.aip.asrwakeup3.core.util.FileUtil.YCHAT_DIR);
                            // The target directory is created if missing, one level only, before
                            // FFmpeg writes into it.
                            if (!dir.exists()) {
                                dir.mkdir();
                            }
                            // Spaces in both paths are replaced with %20 before they are handed to
                            // the FFmpeg command builder; the conversion runs asynchronously.
                            FFmpegCommand.runAsync(FFmpegUtils.transformAudio(FileUtil.getWavStringFiles(fileName).replaceAll(" ", "%20"), desFileName.replaceAll(" ", "%20")), new CommonCallBack() {
                                @Override
                                public void onStart() {
                                    LogUtil.d("==--", "ok");
                                }

                                @Override
                                public void onComplete() {
                                    // The save screen opens only after transcoding completes, and
                                    // receives the transcoded file's path.
                                    Intent intent = new Intent(TextToSpeechActivity.this, SaveSpeechActivity.class);
                                    intent.putExtra("fileName", desFileName);
                                    intent.putExtra("text", input_et2.getText().toString());
                                    startActivity(intent);
                                    finish();
                                    LogUtil.d("==--", "ok1"+desFileName);
                                }

                                @Override
                                public void onProgress(int progress) {
                                    LogUtil.d("==--", progress+"");
                                }
                            });
                        }
                    }
                    // Reached after the final piece whether or not the merge succeeded; in the
                    // FFmpeg branch this happens before transcoding ends.
                    dismissLoadingDialog();
                } else {
                    // Earlier pieces only add their path; the merge waits for the final id.
                    String atr = "output-" + msg.obj + ".pcm";
                    String s = FileUtils.createTmpDir(TextToSpeechActivity.this);
                    filePaths.add(s+"/"+atr);
                    LogUtil.d("==--", msg.obj + "Text合成完成"+s+atr);

                }
                break;
            default:
                break;
        }
    }

    /**
     * 设置合成参数
     */
    private void soundSettings() {
        // Opens a full-screen dialog with one seek bar each for speed, volume and tone, starting
        // at the current values.
        Dialog dialog1 = new Dialog(TextToSpeechActivity.this, R.style.HelpDialog);
        LayoutInflater mInflater1 = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout V1 = (LinearLayout) mInflater1.inflate(R.layout.dialog_sound_settings_layout, null);
        dialog1.setContentView(V1);
        speed_tv = dialog1.findViewById(R.id.speed_tv);
        volume_tv = dialog1.findViewById(R.id.volume_tv);
        tone_tv = dialog1.findViewById(R.id.tone_tv);
        speed_tv.setText(speed + "");
        volume_tv.setText(volume + "");
        tone_tv.setText(tone + "");
        SeekBar speed_seekbar = dialog1.findViewById(R.id.speed_seekbar);
        SeekBar volume_seek = dialog1.findViewById(R.id.volume_seek);
        SeekBar tone_seek = dialog1.findViewById(R.id.tone_seek);
        volume_seek.setOnSeekBarChangeListener(this);
        tone_seek.setOnSeekBarChangeListener(this);
        speed_seekbar.setOnSeekBarChangeListener(this);
        // Listeners are attached before the progress is set, so the labels are updated by
        // onProgressChanged as the bars are positioned.
        speed_seekbar.setProgress(speed);
        volume_seek.setProgress(volume);
        tone_seek.setProgress(tone);
        dialog1.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only OK copies the bar positions into the fields; Cancel leaves the earlier
                // values, even though the labels showed the new ones.
                tone = tone_seek.getProgress();
                speed = speed_seekbar.getProgress();
                volume = volume_seek.getProgress();
                dialog1.dismiss();
            }
        });
        dialog1.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog1.dismiss();
            }
        });
        Window window = dialog1.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The dialog can be closed only with its OK or Cancel buttons.
        dialog1.setCancelable(false);
        dialog1.setCanceledOnTouchOutside(false);
        if (!dialog1.isShowing()) {
            dialog1.show();
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        if (seekBar.getId() == R.id.speed_seekbar) {
            speed_tv.setText(i + "");
        } else if (seekBar.getId() == R.id.volume_seek) {
            volume_tv.setText(i + "");
        } else if (seekBar.getId() == R.id.tone_seek) {
            tone_tv.setText(i + "");
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    /**
     * 设置输出格式
     */
    private void outputFormat() {
        // Shows a single-choice list of MP3, WAV and M4A and stores the choice in FORMAT when OK
        // is pressed.
        Dialog dialog = new Dialog(TextToSpeechActivity.this, R.style.HelpDialog);
        LayoutInflater mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout V = (LinearLayout) mInflater.inflate(R.layout.dialog_output_format_layout, null);
        dialog.setContentView(V);
        RecyclerView rv_pay_money = dialog.findViewById(R.id.rv_select_list);
        rv_pay_money.setItemAnimator(null);
        SelectAdapter mAdapter = new SelectAdapter(TextToSpeechActivity.this);
        rv_pay_money.setAdapter(mAdapter);
        mAdapter.setSingleSelect();
        mAdapter.setData(Arrays.asList("MP3", "WAV", "M4A"));
        // Maps the stored code to a list position: 0 and 1 select the same positions, and 3
        // selects position 2, M4A.
        mAdapter.setSelect(FORMAT == 3 ? 2 : FORMAT);
        dialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<Integer, Object> selectSet = mAdapter.getSelectSet();
                // The choice is read by searching the selection map's text for a format name,
                // checked in this order.
                if (selectSet.toString().contains("MP3")) {
                    FORMAT = 0;
                } else if (selectSet.toString().contains("WAV")) {
                    FORMAT = 1;
                } else if (selectSet.toString().contains("AMR")) {
                    FORMAT = 2;
                } else {
                    // Anything not matching the earlier names, including an M4A pick or an empty
                    // selection, becomes 3.
                    FORMAT = 3;
                }
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * 获取用户访问内容
     *
     * @param type
     */
    public void getVisit(int type) {
        // Sends the user id, classify 12 and the given type to the visit endpoint; type 1 records
        // the visit and type 2 gates a conversion.
        Map<String, Object> map = new HashMap<>();
        map.put("classify", 12);
        map.put("type", type);
        map.put("userId", SharedPreferenceHelper.getUerID(this));
        HttpData.getInstance().getVisit(ParamUtil.getParam(map), new Observer<VisitBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // A failed check starts no synthesis, so the dialog opened for it is closed.
                dismissLoadingDialog();
                // Only a failed conversion check shows the network error; a failed type 1 call
                // stays silent.
                if (type == 2) {
                    ToastUtil.showTip("网络连接失败，请重试");
                }
            }

            @Override
            public void onNext(VisitBean visitBean) {
                // Type 1 has nothing more to do once the server has answered.
                if (type == 1) {
                    return;
                }
                // Members convert without a usage check; other users are checked against
                // getIsTimesLimit first.
                if (MyApplication.IsVip) {
                    // The old engine is released before a new one is built around a
                    // FileSaveListener writing into the temp dir, so the new settings and file
                    // output apply.
                    synthesizer.release();
                    // Files left from an earlier run are removed by deleting the temp dir, then
                    // createTmpDir is called again to get the path for this run.
                    FileUtils.deleteFile(FileUtils.createTmpDir(TextToSpeechActivity.this));
                    String tmpDir = FileUtils.createTmpDir(TextToSpeechActivity.this);

                    FileSaveListener fileSaveListener = new FileSaveListener(mainHandler, tmpDir);
                    InitConfig initConfig1 = getInitConfig(fileSaveListener);
                    synthesizer = new MySyntherizer(TextToSpeechActivity.this, initConfig1, mainHandler);
                    // Both stereo volumes are set to 0 so the pieces are not heard while they are
                    // synthesised for saving.
                    synthesizer.setStereoVolume(0, 0);
                    List<Pair<String, String>> texts = new ArrayList<>();
                    // For members, text under 60 characters is split using its own length as the
                    // size, and longer text with a size of 60.
                    if (input_et2.getText().length() < 60) {
                        strings = SplitStringUtil.getStrList(input_et2.getText().toString(), input_et2.getText().toString().length());
                        for (int i = 0; i < strings.size(); i++) {
                            // Each piece is tagged a + its index; handle() later uses these ids to
                            // name PCM files and to find the last piece.
                            texts.add(new Pair<>(strings.get(i), "a" + i));
                            LogUtil.d("==--", strings.get(i));
                        }
                    } else {
                        strings = SplitStringUtil.getStrList(input_et2.getText().toString(), 60);
                        for (int i = 0; i < strings.size(); i++) {
                            texts.add(new Pair<>(strings.get(i), "a" + i));
                        }
                    }
                    // Queues every piece; the completion messages for them arrive through
                    // mainHandler as what 3.
                    synthesizer.batchSpeak(texts);
                } else {
                    // A value of 1 means the free limit is reached, so no synthesis starts and the
                    // upgrade prompt is shown.
                    if (visitBean.getIsTimesLimit() == 1) {
                        dismissLoadingDialog();
                        showWarningDialog(1);
                    } else {
                        synthesizer.release();
                        FileUtils.deleteFile(FileUtils.createTmpDir(TextToSpeechActivity.this));
                        String tmpDir = FileUtils.createTmpDir(TextToSpeechActivity.this);
                        FileSaveListener fileSaveListener = new FileSaveListener(mainHandler, tmpDir);
                        InitConfig initConfig1 = getInitConfig(fileSaveListener);
                        synthesizer = new MySyntherizer(TextToSpeechActivity.this, initConfig1, mainHandler);
                        synthesizer.setStereoVolume(0, 0);
                        List<Pair<String, String>> texts = new ArrayList<>();
                        // For non-members, text under 60 characters is split with a size of 3, and
                        // longer text with its own length as the size.
                        if (input_et2.getText().length() < 60) {
                            strings = SplitStringUtil.getStrList(input_et2.getText().toString(), 3);
                            for (int i = 0; i < strings.size(); i++) {
                                texts.add(new Pair<>(strings.get(i), "a" + i));
                                LogUtil.d("==--", strings.get(i));
                            }
                        } else {
                            strings = SplitStringUtil.getStrList(input_et2.getText().toString(), input_et2.getText().toString().length());
                            for (int i = 0; i < strings.size(); i++) {
                                texts.add(new Pair<>(strings.get(i), "a" + i));
                            }
                        }
                        synthesizer.batchSpeak(texts);
                    }
                }
            }

        });
    }

    /**
     * 非会员转写或合成3次
     */
    private void showWarningDialog(int type) {
        // Shows a full-screen prompt to become a member; type 1 explains the three free uses and
        // any other type explains the recording limit.
        Dialog WarningDialog = new Dialog(TextToSpeechActivity.this, R.style.HelpDialog);
        LayoutInflater mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout V = (LinearLayout) mInflater.inflate(R.layout.dialog_warning_layout, null);
        WarningDialog.setContentView(V);
        TextView warning_tv = WarningDialog.findViewById(R.id.warning_tv);
        TextView update_tv = WarningDialog.findViewById(R.id.update_tv);
        // The button's background is a GradientDrawable whose fill and 1-pixel stroke are both set
        // to the same blue.
        GradientDrawable vg = (GradientDrawable) update_tv.getBackground();
        vg.setColor(Color.parseColor("#2196F3"));
        vg.setStroke(1, Color.parseColor("#2196F3"));
        if (type == 1) {
            warning_tv.setText("非会员可以免费试用三次，\n开通会员将解除使用限制~");
        } else {
            warning_tv.setText("非会员最多录制三分钟，\n开通会员将解除录制限制~");
        }
        // Opens the membership screen but leaves this dialog open; only update_tip dismisses it.
        WarningDialog.findViewById(R.id.update_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(TextToSpeechActivity.this, OpenMembersActivity.class);
                TextToSpeechActivity.this.startActivity(intent);
            }
        });         //更新
        WarningDialog.findViewById(R.id.update_tip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WarningDialog.dismiss();
            }
        });            //取消
        Window window = WarningDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WarningDialog.setCancelable(false);
        WarningDialog.setCanceledOnTouchOutside(false);
        if (!WarningDialog.isShowing()) {
            WarningDialog.show();
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_text_to_speech;
    }

    @Override
    protected void onDestroy() {
        // The synthesizer is released before the activity's own teardown. It is null when the
        // credentials could not be loaded.
        if (synthesizer != null) {
            synthesizer.release();
        }
        super.onDestroy();
    }
}
