/*
 * Records audio to a timestamp-named file and uploads it once saved. initData registers on
 * EventBus, picks the name, makes the title read-only and reports a visit; the record button then
 * steps the AudioRecorder from not ready to started, paused and started again, while a Handler
 * adds one second to baseTimer per tick. Save pauses a running recording and opens a rename dialog
 * whose confirm stores the name in fileName and stops the recorder. When a FileNameEvent arrives,
 * onNetworkEvent renames the wav file and getAddFile sends its details through FilePresent;
 * newDatas then resets name, timer and display. fileName, baseTimer and the recorder status are
 * the state these steps share and change.
 */
package com.almefen.transform.exame.ui.tool;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.dreamfish.record.AudioRecorder;
import com.dreamfish.record.FileNameEvent;
import com.dreamfish.record.FileUtil;
import com.almefen.transform.exame.R;
import com.almefen.transform.exame.base.BaseActivity;
import com.almefen.transform.exame.base.BaseView;
import com.almefen.transform.exame.bean.BaseBean;
import com.almefen.transform.exame.bean.VisitBean;
import com.almefen.transform.exame.constant.ParamUtil;
import com.almefen.transform.exame.help.SharedPreferenceHelper;
import com.almefen.transform.exame.mvp.file.present.FilePresent;
import com.almefen.transform.exame.netdata.httpdata.HttpData;
import com.almefen.transform.exame.util.DateUtil;
import com.almefen.transform.exame.util.KeyboardUtils;
import com.almefen.transform.exame.util.LogUtil;
import com.almefen.transform.exame.util.ToastUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pl.droidsonroids.gif.GifImageView;

import rx.Observer;

public class RecorderActivity extends BaseActivity implements BaseView<BaseBean> {

    @BindView(R.id.recorder_start)
    ImageView imageView;
    @BindView(R.id.title_iv_right)
    ImageView mStartEd;
    @BindView(R.id.recorder_time)
    TextView recorder_time;
    @BindView(R.id.title_tv_title)
    EditText title_tv_title;
    @BindView(R.id.gifView)
    GifImageView gifImageView;
    /**
     * Elapsed recording time in milliseconds, raised by 1000 per tick and reset to 0 only in
     * newDatas; the back button reads any positive value as an unsaved recording.
     */
    private long baseTimer = 0;
    @BindView(R.id.recorder_start_iv)
    ImageView imageView_voice;
    /**
     * Taken from AudioRecorder.getInstance(); its status decides what the record and save buttons
     * do, and onDestroy stops it when it is started or paused.
     */
    AudioRecorder audioRecorder;
    /**
     * Name of the current recording: set in initData, replaced when the rename dialog is
     * confirmed, regenerated in newDatas; createDefaultAudio and the rename in onNetworkEvent both
     * use it.
     */
    String fileName;
    /**
     * Presenter given this activity as its BaseView; getAddFile passes it the upload parameters.
     */
    FilePresent filePresent;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_recorder;
    }

    /**
     * Order matters: registering on the bus first lets onNetworkEvent receive events for this
     * screen, and the name is written into the title before isEdit installs the read-only filter,
     * which would drop text set afterwards.
     */
    @Override
    protected void initData() {
        EventBus.getDefault().register(this);
        filePresent = new FilePresent(this);
        // HH is the 24-hour field, so names follow the clock through the day. The same name is
        // reused for every pause and resume until a save succeeds.
        fileName = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        title_tv_title.setText(fileName);
        audioRecorder = AudioRecorder.getInstance();
        isEdit(false, title_tv_title, false);

        // Visit type 1 is reported on opening; each tap on the record button reports type 2.
        getVisit(1);
    }

    @OnClick({R.id.is_vip_layout, R.id.recorder_start, R.id.title_layout_back, R.id.title_iv_right, R.id.title_tv_right})
    void OnClick(View view) {
        switch (view.getId()) {
            // The pencil icon enters edit mode with the caret at the end, the keyboard shown and
            // the icon hidden.
            case R.id.title_iv_right:
                isEdit(true, title_tv_title, true);
                break;
            // Leaves edit mode; isEdit refills an emptied title with fileName and shows the pencil
            // again.
            case R.id.is_vip_layout:
                isEdit(false, title_tv_title, false);
                break;
            case R.id.title_layout_back:
                // Example: if no tick has fired yet, baseTimer is 0 and back closes at once
                // without asking; after one tick it is 1000 and SaveVideo asks first.
                if (baseTimer > 0) {
                    SaveVideo();
                } else {
                    finish();
                }
                break;
            case R.id.recorder_start:
                try {

                    getVisit(2);
                    // The else-if chain runs at most one step per tap: not ready creates a file
                    // named fileName and starts, started pauses, paused resumes; any other status
                    // does nothing.
                    if (audioRecorder.getStatus() == AudioRecorder.Status.STATUS_NO_READY) {
                        audioRecorder.createDefaultAudio(fileName);
                        audioRecorder.startRecord(null);
                        imageView.setImageResource(R.mipmap.recorder_stop);
                        // The first tick is due 1000 ms after starting, so the display first
                        // changes one second in.
                        handler.sendMessageDelayed(Message.obtain(handler, 0), 1000);
                        imageView_voice.setVisibility(View.GONE);
                        gifImageView.setVisibility(View.VISIBLE);
                    } else if (audioRecorder.getStatus() == AudioRecorder.Status.STATUS_START) {
                        audioRecorder.pauseRecord();
                        imageView.setImageResource(R.mipmap.recorder_starte);
                        // Clearing every pending message freezes baseTimer; a resume posts a fresh
                        // one-second delay, so a pause at 2.6 s leaves baseTimer at 2000 and the
                        // 0.6 s already run is not counted.
                        handler.removeCallbacksAndMessages(null);
                        imageView_voice.setVisibility(View.VISIBLE);
                        gifImageView.setVisibility(View.GONE);
                    } else if (audioRecorder.getStatus() == AudioRecorder.Status.STATUS_PAUSE) {
                        imageView_voice.setVisibility(View.GONE);
                        gifImageView.setVisibility(View.VISIBLE);
                        imageView.setImageResource(R.mipmap.recorder_stop);
                        // Resuming calls startRecord without createDefaultAudio, which runs only
                        // from the not-ready state.
                        audioRecorder.startRecord(null);
                        handler.sendMessageDelayed(Message.obtain(handler, 0), 1000);
                    }
                } catch (IllegalStateException e) {
                    // 录音状态异常时忽略本次点击
                }
                break;
            case R.id.title_tv_right:
                // Save needs a non-empty title and a recording that has at least started; a
                // running one is paused first so the timer stops while the dialog is open, and a
                // paused one goes straight to the dialog.
                if (TextUtils.isEmpty(title_tv_title.getText().toString())) {
                    ToastUtil.showTip("请输入文件名");
                    return;
                } else if (audioRecorder.getStatus() == AudioRecorder.Status.STATUS_NO_READY) {
                    ToastUtil.showTip("请先开始录音");
                    return;
                } else if (audioRecorder.getStatus() == AudioRecorder.Status.STATUS_START) {
                    audioRecorder.pauseRecord();
                    imageView.setImageResource(R.mipmap.recorder_starte);
                    handler.removeCallbacksAndMessages(null);
                    imageView_voice.setVisibility(View.VISIBLE);
                    gifImageView.setVisibility(View.GONE);
                }
                // The dialog is filled with the current title text; cancelling it leaves the
                // recording paused.
                ReameVideo(title_tv_title.getText().toString());
                break;
        }
    }


    /**
     * edit chooses editable or read-only mode; ise adds the caret move, hidden pencil and
     * keyboard, which newDatas leaves out. setFilters replaces the whole filter array, so each
     * call removes the other mode's filter.
     */
    private void isEdit(boolean edit, EditText editText, boolean ise) {
        // 若为编辑模式则获取焦点，弹出软键盘；若为非编辑模式，则隐藏软键盘，并禁止修改内容
        if (edit) {
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
            editText.requestFocus();
            if (ise) {
                editText.setSelection(editText.getText().toString().length());
                mStartEd.setVisibility(View.GONE);
                KeyboardUtils.showKeyboard(editText);
            }
            // Returning null accepts input unchanged, so typing and setText work again.
            editText.setFilters(new InputFilter[]{new InputFilter() {
                @Override
                public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                    return null;
                }
            }});
        } else {
            KeyboardUtils.hideKeyboard(editText);
            // This refill must come before the read-only filter below, because TextView applies
            // input filters to setText as well.
            if (TextUtils.isEmpty(editText.getText().toString())) {
                editText.setText(fileName);
            }
            mStartEd.setVisibility(View.VISIBLE);
            editText.setFocusable(false);
            editText.setFocusableInTouchMode(false);
            // TextView also runs this filter on setText, so while this mode is on any later
            // setText with non-empty text leaves the title unchanged.
            editText.setFilters(new InputFilter[]{new InputFilter() {
                @Override
                public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                    if (source.length() < 1) {
                        //删除时保留原有字符，输入时丢弃新字符，使内容只读
                        return dest.subSequence(dstart, dend);
                    }
                    return "";
                }
            }});
        }
    }


    /**
     * Runs on the main thread. It tries to rename the recorded file, named by the event, to the
     * name confirmed in the rename dialog (fileName) and uploads the renamed path only if that
     * rename succeeds. Otherwise it uploads the name carried by the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkEvent(FileNameEvent fileNameEvent) {
        LogUtil.d("==--",fileNameEvent.getName()+"123"+FileUtil.getWavStringFiles(fileNameEvent.getName()));
        if(FileUtil.getWavReNameFiles(fileNameEvent.getName(), fileName)){
            getAddFile(FileUtil.getWavStringFiles(fileName));
        }else{
            getAddFile(FileUtil.getWavStringFiles(fileNameEvent.getName()));
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hides the keyboard in case the title was left in edit mode.
        KeyboardUtils.hideKeyboard(title_tv_title);
        // Drops any pending tick, so the handler stops posting updates to this screen's views.
        handler.removeCallbacksAndMessages(null);
        // Balances the register call in initData, so the bus keeps no reference to this activity
        // after it is destroyed. An unsaved recording is stopped only after that, so its stop
        // event uploads nothing.
        EventBus.getDefault().unregister(this);
        if (audioRecorder.getStatus() == AudioRecorder.Status.STATUS_START || audioRecorder.getStatus() == AudioRecorder.Status.STATUS_PAUSE) {
            audioRecorder.stopRecord();
        }
    }

    /**
     * Builds the upload for a recorded wav path: duration and size are read from the file, chinese
     * and english are sent empty, and type is 3 where SaveSpeechActivity sends 9.
     */
    private void getAddFile(String url) {
        File file = new File(url);
        int duration = com.baidu.aip.asrwakeup3.core.util.FileUtil.getFilePlayTime(this, file);
        Map<String, Object> map = new HashMap<>();
        map.put("chinese", "");
        map.put("duration", duration);
        map.put("english", "");
        map.put("fileName", com.baidu.aip.asrwakeup3.core.util.FileUtil.getFileNameWithSuffix(url));
        map.put("filePath", url);
        // If reading or converting the size throws, the trace is printed and the map is sent
        // without a fileSize entry.
        try {
            map.put("fileSize", com.baidu.aip.asrwakeup3.core.util.FileUtil.byteToMB(
                    com.baidu.aip.asrwakeup3.core.util.FileUtil.getFileSize(new File(url))));
        } catch (Exception e) {
            e.printStackTrace();
        }
        map.put("type", 3);
        map.put("userId", SharedPreferenceHelper.getUerID(this));
        filePresent.getFile(ParamUtil.getParam(map));
    }

    /**
     * showProgress, hideProgress and showLoadFailMsg are empty, so a failed upload changes nothing
     * on screen and leaves fileName and baseTimer as they were.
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

    /**
     * Runs after a successful save: a new name, and the timer and its display back to zero, so the
     * back button again closes without asking.
     */
    @Override
    public void newDatas(BaseBean baseBean) {
        ToastUtil.showTip("保存成功");
        fileName = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        // Edit mode is entered without the keyboard to swap in the pass-through filter; under the
        // read-only filter the setText below would be dropped. The title stays editable
        // afterwards.
        isEdit(true, title_tv_title, false);
        // The new name is set from a Runnable posted to the title view, so it runs after the
        // current main-thread work finishes.
        title_tv_title.post(new Runnable() {
            @Override
            public void run() {
                title_tv_title.setText(fileName);
            }
        });
        LogUtil.d("==--", fileName);
        baseTimer = 0;
        recorder_time.setText("00:00:00");
    }

    /**
     * Sends classify 6 with the given type and the stored user id; the observer ignores both the
     * response and any error.
     */
    public void getVisit(int type) {
        Map<String, Object> map = new HashMap<>();
        map.put("classify", 6);
        map.put("type", type);
        map.put("userId", SharedPreferenceHelper.getUerID(this));
        HttpData.getInstance().getVisit(ParamUtil.getParam(map), new Observer<VisitBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(VisitBean bean) {

            }
        });

    }

    /**
     * Created with the activity on the main thread, so ticks run there. Each message 0 adds 1000
     * ms, shows the time and posts the next tick, so the loop keeps going until
     * removeCallbacksAndMessages clears it on pause, save or destroy. Example: after three ticks
     * baseTimer is 3000.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    baseTimer += 1000;
                    recorder_time.setText(DateUtil.generateTime(baseTimer));
                    handler.sendMessageDelayed(Message.obtain(handler,
                            0), 1000);
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * Asks before leaving with an unsaved recording. The pop_user layout replaces the shown
     * dialog's content; if the window, the message or a button is missing, the method returns with
     * that dialog still open.
     */
    private void SaveVideo() {
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.show();
        if (alertDialog.getWindow() == null) {
            return;
        }
        alertDialog.getWindow().setContentView(R.layout.pop_user);
        TextView tv_msg = alertDialog.findViewById(R.id.tv_msg);
        TextView btn_cancle = alertDialog.findViewById(R.id.btn_cancle);
        TextView btn_sure = alertDialog.findViewById(R.id.btn_sure);
        TextView tv_name = alertDialog.findViewById(R.id.tv_name);
        if (tv_msg == null || btn_cancle == null || btn_sure == null) {
            return;
        }
        // The casts require both buttons' backgrounds to be GradientDrawable shapes; here confirm
        // is grey and cancel blue, the reverse of ReameVideo.
        GradientDrawable sureDrawable = (GradientDrawable) btn_sure.getBackground();
        sureDrawable.setColor(Color.parseColor("#E7E7E7"));
        sureDrawable.setStroke(1, Color.parseColor("#E7E7E7"));
        GradientDrawable cancleDrawable = (GradientDrawable) btn_cancle.getBackground();
        cancleDrawable.setColor(Color.parseColor("#009CFE"));
        cancleDrawable.setStroke(1, Color.parseColor("#009CFE"));
        tv_name.setText("提醒");
        tv_msg.setText("文件尚未保存，是否退出");
        btn_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        // Confirm leaves without saving; onDestroy then stops a started or paused recording.
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                alertDialog.dismiss();
            }
        });
    }


    /**
     * Builds a full-screen rename dialog seeded with fileNames; its cancel and confirm buttons are
     * the only ways to close it.
     */
    private void ReameVideo(String fileNames) {
        final Dialog invitefriend = new Dialog(this, R.style.HelpDialog);
        FrameLayout inviteFriendView = (FrameLayout) ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pop_renamer, null);
        invitefriend.setContentView(inviteFriendView);
        final EditText FileName = (EditText) invitefriend.findViewById(R.id.file_search_et);
        TextView btn_cancle = invitefriend.findViewById(R.id.btn_cancle);
        btn_cancle.setTextColor(Color.parseColor("#FF989898"));
        TextView btn_sure = invitefriend.findViewById(R.id.btn_sure);
        btn_sure.setTextColor(Color.parseColor("#FFFFFFFF"));
        GradientDrawable sureDrawable = (GradientDrawable) btn_sure.getBackground();
        sureDrawable.setColor(Color.parseColor("#FF009CFE"));
        sureDrawable.setStroke(1, Color.parseColor("#FF009CFE"));
        FileName.setText(fileNames);
        GradientDrawable cancleDrawable = (GradientDrawable) btn_cancle.getBackground();
        cancleDrawable.setColor(Color.parseColor("#FFE7E7E7"));
        cancleDrawable.setStroke(1, Color.parseColor("#FFE7E7E7"));
        invitefriend.findViewById(R.id.search_close).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Clears the field; confirm then refuses until a name is typed.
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
                // An empty name is rejected and the dialog stays open. Otherwise the new name is
                // stored in fileName and recording stops; elsewhere only onDestroy stops it,
                // without saving.
                if (TextUtils.isEmpty(FileName.getText().toString())) {
                    ToastUtil.showTip("文件名不能为空");
                    return;
                }
                fileName = FileName.getText().toString();
                audioRecorder.stopRecord();
                invitefriend.dismiss();
            }
        });
        // Match-parent size on a transparent window lets the inflated layout cover the whole
        // screen.
        Window dialogWindow1 = invitefriend.getWindow();
        WindowManager.LayoutParams p1 = dialogWindow1.getAttributes();
        p1.width = ViewGroup.LayoutParams.MATCH_PARENT;
        p1.height = ViewGroup.LayoutParams.MATCH_PARENT;
        dialogWindow1.setAttributes(p1);
        dialogWindow1.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Back presses and outside taps are disabled, so cancel or confirm is the only way out.
        invitefriend.setCancelable(false);
        invitefriend.setCanceledOnTouchOutside(false);

        invitefriend.show();
    }

}
