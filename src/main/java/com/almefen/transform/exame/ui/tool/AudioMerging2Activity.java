/*
 * Second step of audio merging: it shows the clips picked on the first screen, lets the user
 * reorder them, and runs FFmpeg jobs that join them into one new WAV file under external storage.
 * initData builds the output path and reports visit type 1. Either the right title button or the
 * generate button reports visit type 2, and its onNext either shows the membership dialog or
 * starts decodeAudio. decodeAudio turns each clip into a 16000 Hz mono PCM file, and each
 * completion starts the next clip. encodeAudio then turns each PCM into an MP3 the same way, and
 * concatAudio joins the MP3s into fileName and opens MusicPlayActivity. The counters index and
 * encode and the lists filePaths and WavfilePaths carry the state between these callbacks, and
 * within this class they only ever grow.
 */
package com.almefen.transform.exame.ui.tool;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.coder.ffmpeg.call.CommonCallBack;
import com.coder.ffmpeg.jni.FFmpegCommand;
import com.coder.ffmpeg.utils.FFmpegUtils;
import com.dreamfish.record.FileUtil;
import com.almefen.transform.exame.R;
import com.almefen.transform.exame.adapter.Merging2Adapter;
import com.almefen.transform.exame.base.BaseActivity;
import com.almefen.transform.exame.base.MyApplication;
import com.almefen.transform.exame.bean.HomeBean;
import com.almefen.transform.exame.bean.VisitBean;
import com.almefen.transform.exame.constant.ParamUtil;
import com.almefen.transform.exame.help.SharedPreferenceHelper;
import com.almefen.transform.exame.netdata.httpdata.HttpData;
import com.almefen.transform.exame.ui.me.OpenMembersActivity;
import com.almefen.transform.exame.util.FileUtils;
import com.almefen.transform.exame.util.LogUtil;
import com.almefen.transform.exame.util.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observer;

public class AudioMerging2Activity extends BaseActivity {

    @BindView(R.id.file_list)
    RecyclerView file_list;
    @BindView(R.id.title_tv_title)
    TextView title_tv_title;
    @BindView(R.id.title_iv_right)
    ImageView title_iv_right;
    /**
     * Output path of the merged file. initData sets it, concatAudio writes to it, and confirming
     * the back dialog deletes it.
     */
    String fileName;
    /**
     * PCM paths in the order decodeAudio finished them, which matches the clip order. encodeAudio
     * reads them by the encode counter.
     */
    List<String> filePaths = new ArrayList<>();
    /**
     * MP3 paths written by encodeAudio, in order. concatAudio joins them in this order.
     */
    List<String> WavfilePaths = new ArrayList<>();
    Merging2Adapter mergingAdapter;

    /**
     * Position in AudioMergingActivity.listBeans of the clip being decoded.
     */
    int index = 0;
    /**
     * Position in filePaths of the PCM file being encoded.
     */
    int encode = 0;
    /**
     * Static reference to this screen, assigned in initData.
     */
    static AudioMerging2Activity audioMerging2Activity;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_audio_merging2;
    }

    @Override
    protected void initData() {
        audioMerging2Activity = this;
        title_tv_title.setText("选择音频");
        title_iv_right.setImageResource(R.mipmap.ic_audition);
        mergingAdapter = new Merging2Adapter(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        file_list.setAdapter(mergingAdapter);
        file_list.setLayoutManager(manager);
        // decodeAudio reads clips from AudioMergingActivity.listBeans by position, so the merged
        // order is the order of that list.
        mergingAdapter.notifyAdapter(AudioMergingActivity.listBeans,false);
        mergingAdapter.setOnItemClickListener(new Merging2Adapter.OnItemClickListener() {
            @Override
            public void onItemTopClickListener(int postion, List<HomeBean.UserFileListBean> list) {
                // Moves an item up one place. Position 0 has nothing above it and is ignored. For
                // example, tapping up on item 2 swaps items 2 and 1.
                if(postion!=0){
                    Collections.swap(list, postion, postion-1);
                    mergingAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onItemEndClickListener(int postion, List<HomeBean.UserFileListBean> list) {
                // Moves an item down one place. The last position is ignored because nothing is
                // below it.
                if(postion!=list.size()-1){
                    Collections.swap(list, postion, postion+1);
                    mergingAdapter.notifyDataSetChanged();
                }
            }
        });
        // The millisecond timestamp gives each merge a new file name. mkdir creates only the last
        // missing directory level, not a whole missing chain.
        fileName =  Environment.getExternalStorageDirectory().getAbsolutePath()+ FileUtil.AUDIO_WAV_BASEPATH+"合并_" + System.currentTimeMillis() + ".wav";
        File file = new File(fileName).getParentFile();
        if (!file.exists()) {
            file.mkdir();
        }
        // Type 1 only records that the screen was opened. onNext returns at once for it.
        getVisit(1);
    }

    @OnClick({R.id.title_layout_back, R.id.title_layout_right, R.id.start_generating})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.title_layout_back:
                // Back does not leave at once. It asks for confirmation first.
                SaveVideo();
                break;
            case R.id.title_layout_right:
                // The right title button and the generate button both go through the same type 2
                // check before merging.
                getVisit(2);
                break;
            case R.id.start_generating:
                getVisit(2);
                break;
        }
    }

    private void decodeAudio() {
        // Each clip gets its own cache file named by position, such as target0.pcm and
        // target1.pcm.
        String targetPath = getExternalCacheDir() + File.separator + "target" + index + ".pcm";
        FFmpegCommand.runAsync(
                FFmpegUtils.decodeAudio(
                        AudioMergingActivity.listBeans.get(index).getFilePath().replaceAll(" ", "%20"),
                        targetPath,
                        16000,
                        1),
                new CommonCallBack() {
                    @Override
                    public void onStart() {
                        LogUtil.d("==--", "ok");
                    }

                    @Override
                    public void onComplete() {
                        LogUtil.d("==--", "解码完成ok" + index);
                        // With 3 clips the last position is 2. When index reaches 2 decoding stops
                        // and encoding begins. Otherwise index advances and the next decode starts
                        // from this callback, so only one decode runs at a time. The path is added
                        // in both branches, so filePaths keeps clip order.
                        if (index >= AudioMergingActivity.listBeans.size()-1) {
                            filePaths.add(targetPath);
                            encodeAudio();
                        } else {
                            index++;
                            filePaths.add(targetPath);
                            decodeAudio();
                        }
                    }

                    @Override
                    public void onProgress(int percent) {
                        LogUtil.d("==--", percent + "");
                    }
                });
    }

    private void encodeAudio() {
        // Named by the encode counter, such as target0.mp3. This matches the PCM file of the same
        // position.
        String targetPath = getExternalCacheDir() + File.separator + "target" + encode + ".mp3";
        FFmpegCommand.runAsync(
                FFmpegUtils.encodeAudio(
                        filePaths.get(encode),
                        targetPath,
                        16000,
                        1),
                new CommonCallBack() {
                    @Override
                    public void onStart() {
                        LogUtil.d("==--", "ok");
                    }

                    @Override
                    public void onComplete() {
                        LogUtil.d("==--", "编码完成ok1" + encode);

                        // Chains the same way as decodeAudio. When the last PCM is encoded,
                        // concatenation into fileName starts.
                        if (encode >= filePaths.size()-1) {
                            WavfilePaths.add(targetPath);
                            concatAudio(fileName);
                        } else {
                            encode++;
                            WavfilePaths.add(targetPath);
                            encodeAudio();
                        }
                    }

                    @Override
                    public void onProgress(int percent) {
                        LogUtil.d("==--", percent + "");
                    }
                });
    }

    /**
     * 拼接音频
     *
     * @param targetFile 拼接后的输出文件路径
     */
    private void concatAudio(String targetFile) {
        // Copies the MP3 paths with spaces replaced by %20, the same as the decode input.
        List<String> audios = new ArrayList<>();
        for (String audio : WavfilePaths) {
            audios.add(audio.replaceAll(" ", "%20"));
        }
        FFmpegCommand.runAsync(
                FFmpegUtils.concatAudio(audios, targetFile),
                new CommonCallBack() {
                    @Override
                    public void onComplete() {
                        // Closes the loading dialog opened in getVisit. It then hands both the
                        // bare file name and the full path to the player. finish() keeps back
                        // navigation from returning to this screen.
                        dismissLoadingDialog();
                        Intent intent = new Intent(AudioMerging2Activity.this, MusicPlayActivity.class);
                        intent.putExtra("name", FileUtils.getFileName(targetFile));
                        intent.putExtra("fileName", targetFile);
                        startActivity(intent);
                        finish();
                    }
                });
    }

    /**
     * Shows a full-screen confirmation on a transparent background. Cancel only closes the dialog.
     * Confirm deletes the output path and closes this screen.
     */
    private void SaveVideo() {
        final Dialog WarningDialog = new Dialog(this, R.style.HelpDialog);
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.ui_dialog, null);
        WarningDialog.setContentView(layout);
        WarningDialog.findViewById(R.id.tv_ui_cancel)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        WarningDialog.dismiss();
                    }
                });
        WarningDialog.findViewById(R.id.tv_ui_confirm)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        FileUtils.deleteFile(fileName);
                        WarningDialog.dismiss();
                        finish();
                    }
                });
        Window window = WarningDialog.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.MATCH_PARENT;
        wl.gravity = Gravity.CENTER;
        // 将属性设置给窗体
        window.setAttributes(wl);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The dialog cannot be cancelled with back or an outside touch, so only its two buttons
        // close it.
        WarningDialog.setCancelable(false);
        WarningDialog.setCanceledOnTouchOutside(false);
        if (!WarningDialog.isShowing()) {
            WarningDialog.show();
        }
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            }
        }
    };

    /**
     * Reports use of feature classify 13 for this user. For type 2, a non-VIP with
     * getIsTimesLimit() == 1 gets the upgrade dialog, and everyone else starts decoding. A failed
     * type 2 request starts no work and tells the user so.
     */
    public void getVisit(final int type) {
        Map<String, Object> map = new HashMap<>();
        map.put("classify", 13);
        map.put("type", type);
        map.put("userId", SharedPreferenceHelper.getUerID(this));
        HttpData.getInstance().getVisit(ParamUtil.getParam(map), new Observer<VisitBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if (type == 2) {
                    // Only type 2 shows an error toast, so a failed report when the screen opens
                    // stays silent.
                    ToastUtil.showTip("网络繁忙，请稍后重试");
                }
            }

            @Override
            public void onNext(VisitBean visitBean) {
                // Type 1 is a report only, so the response is not used.
                if (type == 1) {
                    return;
                }
                // VIP users skip the limit check. Non-VIP users are blocked only when isTimesLimit
                // is 1.
                if (!MyApplication.IsVip) {
                    if (visitBean.getIsTimesLimit() == 1) {
                        showWarningDialog(1);
                    } else {
                        // The loading dialog stays up until concatAudio completes.
                        showLoadingDialog();
                        Runnable loadTask = new Runnable() {
                            @Override
                            public void run() {
                                decodeAudio();
                                Message message = new Message();
                                message.what = 2;
                                mHandler.sendMessage(message);
                            }
                        };
                        new Thread(loadTask).start();
                    }
                } else {
                    showLoadingDialog();
                    Runnable loadTask = new Runnable() {
                        @Override
                        public void run() {
                            decodeAudio();
                            Message message = new Message();
                            message.what = 2;
                            mHandler.sendMessage(message);
                        }
                    };
                    new Thread(loadTask).start();
                }

            }
        });
    }

    /**
     * Builds the upgrade prompt. Type 1 shows the trial-count message and any other type shows the
     * recording-length message. The upgrade button opens OpenMembersActivity but leaves the dialog
     * open, and only update_tip dismisses it.
     */
    private void showWarningDialog(int type) {
        Dialog WarningDialog = new Dialog(this, R.style.HelpDialog);
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.dialog_warning_layout, null);
        WarningDialog.setContentView(layout);
        TextView WarningMessage = (TextView) WarningDialog.findViewById(R.id.warning_tv);
        TextView update_tv = (TextView) WarningDialog.findViewById(R.id.update_tv);
        // The background of update_tv must be a GradientDrawable, or this cast throws
        // ClassCastException.
        GradientDrawable myGrad = (GradientDrawable) update_tv.getBackground();
        myGrad.setColor(Color.parseColor("#2196F3"));
        myGrad.setStroke(1, Color.parseColor("#2196F3"));
        if (type == 1) {
            WarningMessage.setText("非会员可以免费试用三次，\n开通会员将解除使用限制~");
        } else {
            WarningMessage.setText("非会员最多录制三分钟，\n开通会员将解除录制限制~");
        }
        WarningDialog.findViewById(R.id.update_tv)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        Intent intent = new Intent();
                        intent.setClass(AudioMerging2Activity.this, OpenMembersActivity.class);
                        startActivity(intent);
                    }
                });
        WarningDialog.findViewById(R.id.update_tip)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        WarningDialog.dismiss();
                    }
                });
        Window window = WarningDialog.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.MATCH_PARENT;
        // 将属性设置给窗体
        window.setAttributes(wl);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // As in SaveVideo, only the dialog's own buttons close it.
        WarningDialog.setCancelable(false);
        WarningDialog.setCanceledOnTouchOutside(false);
        if (!WarningDialog.isShowing()) {
            WarningDialog.show();
        }
    }
}
