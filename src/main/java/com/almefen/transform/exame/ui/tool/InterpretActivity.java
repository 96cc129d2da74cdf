/*
 * Translates Chinese text, typed or dictated, into English and keeps a list of past translations
 * that can be starred or cleared. Typed text (on the ok button) and each final speech-recognition
 * result (through onEvent and printLog) are appended to the shared stringBuffer. getTranslate
 * sends that text to TransApi on a worker thread, then posts the joined English back to the main
 * thread. getAddFile saves both texts, and newDatas(BaseBean) switches the screen to the result
 * view. The isEt flag is set by the text watcher, the keyboard layout listener and the click
 * handlers, and it decides whether the speech button returns to the list or asks for the voice
 * dialog.
 */
package com.almefen.transform.exame.ui.tool;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.baidu.aip.asrwakeup3.core.mini.AutoCheck;
import com.baidu.speech.EventListener;
import com.baidu.speech.EventManager;
import com.baidu.speech.EventManagerFactory;
import com.google.gson.Gson;
import com.almefen.transform.exame.R;
import com.almefen.transform.exame.adapter.DialogAdapter;
import com.almefen.transform.exame.adapter.InterpretAdapter;
import com.almefen.transform.exame.base.BaseActivity;
import com.almefen.transform.exame.base.BaseView;
import com.almefen.transform.exame.base.MyApplication;
import com.almefen.transform.exame.bean.BaiduVoiceBean;
import com.almefen.transform.exame.bean.BaseBean;
import com.almefen.transform.exame.bean.TranslaterListBean;
import com.almefen.transform.exame.bean.VisitBean;
import com.almefen.transform.exame.constant.ParamUtil;
import com.almefen.transform.exame.help.SharedPreferenceHelper;
import com.almefen.transform.exame.mvp.file.present.FilePresent;
import com.almefen.transform.exame.mvp.tool.present.InterpretPresent;
import com.almefen.transform.exame.mvp.tool.view.InterpretView;
import com.almefen.transform.exame.netdata.httpdata.HttpData;
import com.almefen.transform.exame.translate.TransApi;
import com.almefen.transform.exame.translate.TranslateResult;
import com.almefen.transform.exame.ui.me.OpenMembersActivity;
import com.almefen.transform.exame.util.KeyboardUtils;
import com.almefen.transform.exame.util.LogUtil;
import com.almefen.transform.exame.util.ShareFileUtils;
import com.almefen.transform.exame.util.SystemUtil;
import com.almefen.transform.exame.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import rx.Observer;

/**
 * Receives recognizer events through EventListener and input-field edits through TextWatcher.
 * Presenter replies arrive through newDatas, onFileStarSuccess, onClearSuccess and
 * showLoadFailMsg.
 */
public class InterpretActivity extends BaseActivity implements EventListener, BaseView<BaseBean>, TextWatcher, InterpretView {
    @BindView(R.id.interpret_et)
    EditText editText;
    @BindView(R.id.keyboard_layout)
    RelativeLayout keyboard_layout;
    @BindView(R.id.chinese_tv)
    TextView chinese_tv;
    @BindView(R.id.english)
    TextView englishTv;
    @BindView(R.id.interpret_speech_input)
    ImageView interpret_speech_input;
    @BindView(R.id.interpret_Translate_layout)
    NestedScrollView nestedScrollView;
    @BindView(R.id.interpret_tool_layout)
    LinearLayout interpret_tool_layout;

    @BindView(R.id.interpret_rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.interpret_copy)
    TextView interpret_copy;
    @BindView(R.id.interpret_share)
    TextView interpret_share;

    @BindView(R.id.root_view)
    ConstraintLayout mRootView;
    /**
     * Recognizer created in initData. start, stop and onDestroy send it commands, and its events
     * come back to onEvent.
     */
    EventManager asr;
    /**
     * Source text to translate. Typed text is appended on ok, and final recognition results are
     * appended in printLog. It must still hold the text when getAddFile and newDatas(BaseBean)
     * read it. It is emptied by start, after a result is shown, on failure and when the voice
     * dialog is cancelled.
     */
    StringBuffer stringBuffer;
    /**
     * The voice dialog, kept in a field so the warning dialog's close button can dismiss it as
     * well.
     */
    Dialog invitefriend;
    /**
     * True between start() and stop(). The record button uses it to decide whether a tap begins or
     * ends listening.
     */
    private boolean isStart = false;

    /**
     * True while the screen is in text or result mode rather than voice mode. It also makes
     * onItemClickListener2 ignore taps on records.
     */
    private boolean isEt = false;
    /**
     * Set while the voice dialog is meant to be open. It stops getVisit from opening a second one
     * and mutes the network-error toast.
     */
    private boolean isDialogShow = false;
    InterpretAdapter interpretAdapter;
    /**
     * Records backing the adapter. Item clicks index into it by position, so it must match what
     * the adapter shows.
     */
    private List<TranslaterListBean.FileTranslateListBean> mMyLiveList;
    FilePresent filePresent;
    InterpretPresent interpretPresent;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_interpret;
    }

    @Override
    protected void initData() {
        // Collaborators are created first because the list request and listeners below use them.
        // showInputManager also registers the keyboard layout listener.
        mMyLiveList = new ArrayList<>();
        stringBuffer = new StringBuffer();
        filePresent = new FilePresent(this);
        interpretPresent = new InterpretPresent(this);
        interpretAdapter = new InterpretAdapter(this);
        showInputManager(editText);
        asr = EventManagerFactory.create(this, "asr");
        asr.registerListener(this);
        editText.addTextChangedListener(this);
        // Fills the record list. The reply arrives in newDatas(TranslaterListBean).
        getTranslateList();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(interpretAdapter);
        interpretAdapter.setOnItemClickListener(new InterpretAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(int position) {
                // The local star flag is flipped at once for feedback. onFileStarSuccess then
                // reloads the list, and the server's isStar value replaces this flag.
                if (mMyLiveList.get(position).isCheck()) {
                    mMyLiveList.get(position).setCheck(false);
                } else {
                    mMyLiveList.get(position).setCheck(true);
                }
                interpretAdapter.setDefSelect(position);
                getFileStar(mMyLiveList.get(position).getFileId());
            }

            @Override
            public void onItemClickListener2(int position) {
                // Records cannot be opened while in text or result mode. The user must first leave
                // it with the speech button.
                if (isEt) {
                    return;
                }
                dismissLoadingDialog();
                // The field is locked before the record is shown, so the result view cannot be
                // edited. Clearing stringBuffer keeps old text out of the next translation.
                isEdit(false, editText);
                nestedScrollView.setVisibility(View.VISIBLE);
                chinese_tv.setText(mMyLiveList.get(position).getChinese());
                englishTv.setText(mMyLiveList.get(position).getEnglish());
                editText.setText("");
                mRecyclerView.setVisibility(View.GONE);
                interpret_tool_layout.setVisibility(View.VISIBLE);
                isEt = true;
                interpret_speech_input.setImageResource(R.mipmap.interpret_speech_close);
                stringBuffer.delete(0, stringBuffer.length());
            }
        });
        // Both buttons' shape backgrounds get the same fill and a 1-pixel stroke in one colour.
        // The cast fails unless the layout gives them a GradientDrawable background.
        GradientDrawable myGrad = (GradientDrawable) interpret_copy.getBackground();
        myGrad.setColor(Color.parseColor("#2196F3"));
        myGrad.setStroke(1, Color.parseColor("#2196F3"));

        GradientDrawable myGrad2 = (GradientDrawable) interpret_share.getBackground();
        myGrad2.setColor(Color.parseColor("#2196F3"));
        myGrad2.setStroke(1, Color.parseColor("#2196F3"));
        // Type 1 only sends the request. onNext and onError act only for type 2, so this reply
        // changes nothing on screen.
        getVisit(1);
    }

    @OnClick({R.id.textView4, R.id.title_layout_back, R.id.interpret_et, R.id.interpret_speech_input, R.id.interpret_speech_input_iv, R.id.interpret_copy, R.id.interpret_share, R.id.cancel, R.id.ok})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.textView4:
                getClear();
                break;
            case R.id.cancel:
                KeyboardUtils.hideKeyboard(editText);
                break;
            case R.id.title_layout_back:
                finish();
                break;
            case R.id.interpret_et:
                // The keyboard is reopened only while no result is shown. When the result view is
                // visible, the field is locked by isEdit(false).
                if (nestedScrollView.getVisibility() == View.GONE) {
                    showInputManager(editText);
                }
                break;
            case R.id.interpret_speech_input_iv: //语音
                showAlerta();
                break;
            case R.id.interpret_speech_input: //切换键盘
                // In text mode the button leaves the result view, if one is shown: it restores the
                // list, reloads it and unlocks the field, then empties the input and hides the
                // keyboard. In voice mode it asks getVisit(2) whether the voice dialog may open.
                if (isEt) {
                    if (nestedScrollView.getVisibility() == View.VISIBLE) {
                        nestedScrollView.setVisibility(View.GONE);
                        interpret_tool_layout.setVisibility(View.GONE);
                        mRecyclerView.setVisibility(View.VISIBLE);
                        getTranslateList();
                        isEdit(true, editText);
                    }
                    editText.setText("");
                    KeyboardUtils.hideKeyboard(editText);
                } else { //切换语音
                    getVisit(2);
                }
                break;
            case R.id.interpret_copy: //复制
                // Copy and share are limited to members. Anyone else gets the type 1 warning
                // instead.
                if (!MyApplication.IsVip) {
                    showWarningDialog(1);
                    return;
                }
                List<String> stringsList = new ArrayList<>();
                stringsList.add("复制中文");
                stringsList.add("复制英文");
                stringsList.add("复制中英文");
                showAlerta2(stringsList, 1);
                break;
            case R.id.interpret_share://分享
                if (!MyApplication.IsVip) {
                    showWarningDialog(1);
                    return;
                }
                showAlertaText();
                break;
            case R.id.ok: //翻译输入的文字
                // An empty field only hides the keyboard. Otherwise the text is appended to
                // stringBuffer, and the loading dialog stays up until newDatas(BaseBean) or
                // showLoadFailMsg closes it.
                if (TextUtils.isEmpty(editText.getText().toString())) {
                    KeyboardUtils.hideKeyboard(editText);
                    return;
                }
                showLoadingDialog();
                stringBuffer.append(editText.getText().toString());
                getTranslate();
                break;
        }

    }

    @Override
    public void onEvent(String name, String params, byte[] data, int offset, int length) {
        String logTxt = "name: " + name;
        // Of the asr.partial payloads, only one carrying final_result changes state. Its
        // best_result is appended to stringBuffer, so several sentences spoken before stop join
        // into one source text. The other branches only build logTxt.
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
                // 一句话的临时识别结果，不处理
            } else if (params.contains("\"final_result\"")) {  //一句话的最终识别结果
                LogUtil.d("==--", params);
                // Parses the payload with fastjson into BaiduVoiceBean.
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

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // While a result is shown, text mode is kept whatever the field holds. This covers the
        // setText("") calls made when a result is displayed.
        if (nestedScrollView.getVisibility() == View.VISIBLE) {
            isEt = true;
            interpret_speech_input.setImageResource(R.mipmap.interpret_speech_close);
            return;
        }
        // Otherwise the mode follows the field: typing "a" gives length 1, so isEt is true with
        // the close icon. Deleting it gives length 0, so isEt is false with the voice icon.
        if (s.length() == 0) {
            isEt = false;
            interpret_speech_input.setImageResource(R.mipmap.interpret_speech_input);
        } else {
            isEt = true;
            interpret_speech_input.setImageResource(R.mipmap.interpret_speech_close);
        }

    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    /**
     * 开始语音识别
     */
    private void start() {
        // Clears earlier text so a new dictation is translated on its own.
        stringBuffer.delete(0, stringBuffer.length());
        // The same parameter map is checked by AutoCheck and sent as JSON with asr.start. A
        // LinkedHashMap keeps the insertion order in that JSON.
        Map<String, Object> params = new LinkedHashMap<String, Object>();
        params.put("accept-audio-volume", false);
        params.put("vad.endpoint-timeout", 0);
        params.put("pid", 1537);
        // Receives AutoCheck's report. Only a message with what == 100 is read, and its error text
        // is just logged, so recognition still starts.
        Handler tempHandler = new Handler() {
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

        };
        new AutoCheck(this.getApplicationContext(), tempHandler, false).checkAsr(params);
        asr.send("asr.start", (new JSONObject(params)).toString(), null, 0, 0);
        isStart = true;
    }

    /**
     * 停止语音识别
     */
    private void stop() {
        // Clears both flags so the next tap on the record button starts again and getVisit may
        // reopen the dialog.
        isDialogShow = false;
        isStart = false;
        asr.send("asr.stop", null, null, 0, 0);
    }

    /**
     * 打印日志并追加识别结果
     *
     * @param text
     */
    private void printLog(String text) {
        Log.i(getClass().getName(), text);
        stringBuffer.append(text);
    }

    @Override
    public void newDatas(BaseBean datas) {
        // Shows the result view. The Chinese comes from stringBuffer, which still holds the source
        // text, and the English was set earlier by getTranslate. Then it locks the screen into
        // text mode and empties the buffer for the next translation.
        nestedScrollView.setVisibility(View.VISIBLE);
        chinese_tv.setText(stringBuffer.toString());
        editText.setText("");
        mRecyclerView.setVisibility(View.GONE);
        interpret_tool_layout.setVisibility(View.VISIBLE);
        dismissLoadingDialog();
        isEt = true;
        stringBuffer.delete(0, stringBuffer.length());
        interpret_speech_input.setImageResource(R.mipmap.interpret_speech_close);

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showLoadFailMsg(Throwable e) {
        // On a failed request the loading dialog closes and the source text is dropped, so nothing
        // carries into the next attempt.
        LogUtil.d("==--", e.getMessage());
        dismissLoadingDialog();
        stringBuffer.delete(0, stringBuffer.length());
    }

    /**
     * 保存文档
     */
    private void getAddFile(String url) {
        Map<String, Object> params = new HashMap<>();
        // The source text is read from stringBuffer here. It must not have been cleared between
        // getTranslate and this call. The English translation goes in under the key english.
        params.put("chinese", stringBuffer.toString());
        params.put("english", url);
        params.put("type", 4);
        params.put("userId", SharedPreferenceHelper.getUerID(this));
        filePresent.getFile(ParamUtil.getParam(params));

    }

    /**
     * 获取翻译记录列表
     */
    private void getTranslateList() {
        // Requests the user's saved translations. The reply replaces mMyLiveList in
        // newDatas(TranslaterListBean).
        Map<String, Object> params = new HashMap<>();
        params.put("userId", SharedPreferenceHelper.getUerID(this));
        interpretPresent.getTranslateList(ParamUtil.getParam(params));
    }

    @Override
    public void newDatas(TranslaterListBean translaterListBean) {
        // Replaces the whole list and sets each record's check flag from isStar: 1 gives checked,
        // and any other value gives unchecked. An empty reply clears the list, so a cleared
        // history shows no rows.
        if (translaterListBean.getFileTranslateList().size() > 0) {
            mMyLiveList.clear();
            mMyLiveList.addAll(translaterListBean.getFileTranslateList());
            for (int i = 0; i < translaterListBean.getFileTranslateList().size(); i++) {
                if (translaterListBean.getFileTranslateList().get(i).getIsStar() == 1) {
                    mMyLiveList.get(i).setCheck(true);
                } else {
                    mMyLiveList.get(i).setCheck(false);
                }
            }
            interpretAdapter.notifyAdapter(mMyLiveList, false);
        } else {
            mMyLiveList.clear();
            interpretAdapter.notifyAdapter(mMyLiveList, false);
        }
        dismissLoadingDialog();
    }

    @Override
    public void onFileStarSuccess(BaseBean baseBean) {
        // Reloads after a star change, so the list reflects the server's star state rather than
        // the local toggle.
        getTranslateList();
    }

    @Override
    public void onClearSuccess(BaseBean baseBean) {
        // Reloads after clearing, so the empty reply empties the list.
        getTranslateList();
    }

    /**
     * Holds the joined English. It is only touched inside the runnable posted to handler, on the
     * main thread.
     */
    StringBuffer stringBuffer2 = new StringBuffer();
    /**
     * Created when the activity is constructed on the main thread, so posted runnables can update
     * views.
     */
    Handler handler = new Handler();

    private void getTranslate() {
        // Nothing to translate: only a toast is shown. No request is sent and no record is saved.
        if (TextUtils.isEmpty(stringBuffer.toString())) {
            ToastUtil.showTip("暂未识别语音");
            return;
        }
        // The network call runs off the main thread. stringBuffer is a StringBuffer, so reading it
        // here is synchronised with appends from the main thread.
        new Thread(new Runnable() {

            @Override
            public void run() {
                TransApi api = new TransApi();
                String query = stringBuffer.toString();
                // Source language auto, target en. The reply is parsed with Gson into
                // TranslateResult.
                String string = api.getTransResultPost(query, "auto", "en");
                LogUtil.d("==--", string);
                TranslateResult translateResult = new Gson().fromJson(string, TranslateResult.class);
                List<TranslateResult.TransResultBean> transResult = translateResult.getTrans_result();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A null trans_result leaves the English text and the saved records
                        // untouched, and getAddFile is not called. The loading dialog is closed
                        // and the text dropped, so the next translation starts afresh.
                        if (transResult == null) {
                            dismissLoadingDialog();
                            stringBuffer.delete(0, stringBuffer.length());
                            return;
                        }
                        // The translation may come back in several segments. Their dst values are
                        // joined with no separator, so "Hello." and "World." become
                        // "Hello.World.".
                        englishTv.setText("");
                        stringBuffer2.delete(0, stringBuffer2.length());
                        for (TranslateResult.TransResultBean resultBean : transResult) {
                            stringBuffer2.append(resultBean.getDst());
                        }
                        LogUtil.d("==--", stringBuffer2.toString());
                        englishTv.setText(stringBuffer2.toString());
                        // Saves the pair. The loading dialog is closed only when that save reports
                        // back, in newDatas(BaseBean) or showLoadFailMsg.
                        getAddFile(stringBuffer2.toString());
                    }
                });
            }
        }).start();
    }


    /**
     * 更新翻译记录的收藏状态
     *
     * @param fileId
     */
    private void getFileStar(int fileId) {
        // The server flips the star for this record. onFileStarSuccess then reloads the list.
        Map<String, Object> params = new HashMap<>();
        params.put("userId", SharedPreferenceHelper.getUerID(this));
        params.put("fileId", fileId);
        interpretPresent.getFileStar(ParamUtil.getParam(params));
    }

    /**
     * 清除翻译记录
     */
    private void getClear() {
        // Deletes this user's records on the server. onClearSuccess reloads the now-empty list.
        Map<String, Object> params = new HashMap<>();
        params.put("userId", SharedPreferenceHelper.getUerID(this));
        interpretPresent.getClear(ParamUtil.getParam(params));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 销毁的时候，取消语音识别并注销监听
        asr.send("asr.cancel", "{}", null, 0, 0);
        asr.unregisterListener(this);
    }

    /**
     * 获取键盘状态
     */
    ViewTreeObserver.OnGlobalLayoutListener mLayoutChangeListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            // Infers whether the soft keyboard is up from the share of the window left visible.
            // With a screen of 2000 and a visible height of 1200, the rate is 0.6, below 0.7, so
            // the keyboard counts as shown and its height is 800.
            Rect r = new Rect();
            View decorView = mActivity.getWindow().getDecorView();
            decorView.getWindowVisibleDisplayFrame(r);
            int mVisibleHeight = (r.bottom - r.top);//可见区域的高度（屏幕高度-被虚拟键盘覆盖高度）
            int mScreenHeight = decorView.getHeight(); //实际屏幕高度（包括虚拟键盘高度）
            int mVKeyBoardHeight = mScreenHeight - mVisibleHeight; //虚拟键盘高度
            double rate = (double) mVisibleHeight / mScreenHeight;//可见区域的高度与实际屏幕高度的比例
            boolean mLastVisible = rate < 0.7;//可以计算出，当rate小于0.7是是弹出状态，反之为隐藏状态
            if (mLastVisible) {
                LogUtil.d("==--", "visible" + mLastVisible);
                isEt = true;
                keyboard_layout.setVisibility(View.VISIBLE);
                // Raises the keyboard bar to sit above the keyboard. With the 800 height it moves
                // by -800 + 51 = -749 pixels, with no animation delay.
                keyboard_layout.animate().translationY(-mVKeyBoardHeight + 51).setDuration(0).start();
                interpret_speech_input.setImageResource(R.mipmap.interpret_speech_close);
            } else {
                LogUtil.d("==--", "visible" + mLastVisible);
                keyboard_layout.setVisibility(View.INVISIBLE);
                keyboard_layout.animate().translationY(0).start();
                // When the keyboard hides while a result is shown, text mode is kept. Otherwise
                // the screen returns to voice mode.
                if (nestedScrollView.getVisibility() == View.VISIBLE) {
                    return;
                }
                isEt = false;
                interpret_speech_input.setImageResource(R.mipmap.interpret_speech_input);
            }
        }
    };

    //显示输入键盘
    private void showInputManager(EditText editText) {
        // Makes the field focusable again, since isEdit(false) may have removed that. It also
        // registers the keyboard listener on the decor view before asking for the soft input.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        getWindow().getDecorView().getViewTreeObserver()
                .addOnGlobalLayoutListener(mLayoutChangeListener);
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context
                .INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * 语音
     */
    public void showAlerta() {
        // Set first so a getVisit reply that arrives while the dialog is up does not open another
        // one.
        isDialogShow = true;
        invitefriend = new Dialog(this, R.style.HelpDialog);
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.dialog_interpret_layout, null);
        invitefriend.setContentView(layout);
        LinearLayout dialog_start_recording_ll = (LinearLayout) invitefriend.findViewById(R.id.dialog_start_recording_ll);
        final TextView dialog_start_recording_tv = (TextView) invitefriend.findViewById(R.id.dialog_start_recording_tv);
        final TextView dialog_tip = (TextView) invitefriend.findViewById(R.id.dialog_tip);

        GradientDrawable myGrad = (GradientDrawable) dialog_start_recording_ll.getBackground();
        myGrad.setColor(Color.parseColor("#2196F3"));
        myGrad.setStroke(1, Color.parseColor("#2196F3"));

        dialog_start_recording_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The second tap stops listening, translates what stringBuffer gathered and closes
                // the dialog. The first tap starts listening.
                if (isStart) {
                    dialog_start_recording_tv.setText("");
                    dialog_start_recording_tv.setBackgroundResource(R.mipmap.dialog_start_recording);
                    stop();
                    getTranslate();
                    invitefriend.dismiss();
                } else {
                    dialog_tip.setText("请说中文普通话，正在聆听");
                    dialog_start_recording_tv.setText("确定");
                    dialog_start_recording_tv.setBackgroundResource(0);
                    start();
                    // With isDialogShow already true, this reply can only open the warning for a
                    // non-member whose limit is reached. It cannot open a second voice dialog.
                    getVisit(2);
                }
            }
        });
        invitefriend.findViewById(R.id.dialog_switch_keyboard).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isDialogShow = false;
                // Discards the recognised text, including what stopping delivers, then reopens the
                // keyboard 1000 ms after the dialog is dismissed.
                stop();
                stringBuffer.delete(0, stringBuffer.length());
                invitefriend.dismiss();
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        showInputManager(editText);
                    }
                }, 1000);
            }
        });

        invitefriend.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling stops recognition and discards the recognised text.
                stop();
                stringBuffer.delete(0, stringBuffer.length());
                invitefriend.dismiss();
            }
        });
        // The dialog fills the screen over a transparent background. The back key and outside taps
        // cannot close it, so the buttons are the only way out.
        Window dialogWindow = invitefriend.getWindow();
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        p.width = ViewGroup.LayoutParams.MATCH_PARENT; // 宽度
        p.height = ViewGroup.LayoutParams.MATCH_PARENT; // 高度
        dialogWindow.setAttributes(p);
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        invitefriend.setCancelable(false);
        invitefriend.setCanceledOnTouchOutside(false);
        if (!invitefriend.isShowing()) {
            invitefriend.show();
        }

    }

    /**
     * 复制中英文
     */
    private void showAlerta2(List<String> stringsList, int type) {
        // A local dialog, separate from the voice dialog field. It offers the copy choices passed
        // in.
        Dialog invitefriend = new Dialog(this, R.style.HelpDialog);

        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.dialog_file_derive_list_layout, null);
        invitefriend.setContentView(layout);
        DialogAdapter dialogAdapter = new DialogAdapter(this);
        RecyclerView dialog_rv = (RecyclerView) invitefriend.findViewById(R.id.dialog_rv);
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this);
        linearLayoutManager1.setOrientation(RecyclerView.VERTICAL);
        dialog_rv.setAdapter(dialogAdapter);
        dialog_rv.setLayoutManager(linearLayoutManager1);
        dialogAdapter.loadData(stringsList);
        dialogAdapter.setOnItemClickListener(new DialogAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(int position) {
                // Only type 1 copies. Positions 0, 1 and 2 copy the Chinese, the English, or both
                // joined by a newline. Any other type just closes the dialog.
                if (type == 1) {
                    if (position == 0) {
                        SystemUtil.getCopy(chinese_tv.getText().toString(), InterpretActivity.this);
                        ToastUtil.showTip("复制成功");
                    } else if (position == 1) {
                        SystemUtil.getCopy(englishTv.getText().toString(), InterpretActivity.this);
                        ToastUtil.showTip("复制成功");
                    } else if (position == 2) {
                        SystemUtil.getCopy(chinese_tv.getText().toString() + "\n" + englishTv.getText().toString(), InterpretActivity.this);
                        ToastUtil.showTip("复制成功");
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
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        p.width = ViewGroup.LayoutParams.MATCH_PARENT; // 宽度
        p.height = ViewGroup.LayoutParams.MATCH_PARENT; // 高度
        dialogWindow.setAttributes(p);
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        invitefriend.setCancelable(false);
        invitefriend.setCanceledOnTouchOutside(false);
        invitefriend.show();
    }

    /**
     * 分享
     */
    private void showAlertaText() {
        // Share dialog. The video option is hidden, and the three remaining buttons share the
        // Chinese, the English, or both joined by a newline.
        Dialog invitefriend = new Dialog(this, R.style.HelpDialog);

        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.dialog_file_derive_layout, null);
        invitefriend.setContentView(layout);
        TextView dialog_video_tv = (TextView) invitefriend.findViewById(R.id.dialog_video_tv);
        dialog_video_tv.setVisibility(View.GONE);
        invitefriend.findViewById(R.id.Identify_words).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareFileUtils.shareUrl(InterpretActivity.this, chinese_tv.getText().toString());
                invitefriend.dismiss();
            }
        });
        invitefriend.findViewById(R.id.translate_characters).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareFileUtils.shareUrl(InterpretActivity.this, englishTv.getText().toString());
                invitefriend.dismiss();
            }
        });
        invitefriend.findViewById(R.id.translate_characters_discern_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareFileUtils.shareUrl(InterpretActivity.this, chinese_tv.getText().toString() + "\n" + englishTv.getText().toString());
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
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        p.width = ViewGroup.LayoutParams.MATCH_PARENT; // 宽度
        p.height = ViewGroup.LayoutParams.MATCH_PARENT; // 高度
        dialogWindow.setAttributes(p);
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        invitefriend.setCancelable(false);
        invitefriend.setCanceledOnTouchOutside(false);
        invitefriend.show();
    }

    private void isEdit(boolean is, EditText editText) {
        // Unlocks the field: the cursor moves to the end, and a filter that returns null keeps
        // every edit as typed.
        if (is) {
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
            editText.requestFocus();
            editText.setSelection(editText.getText().toString().length());
            InputFilter filter = new InputFilter() {
                @Override
                public CharSequence filter(CharSequence source, int start, int end,
                                           Spanned dest, int dstart, int dend) {
                    return null;
                }
            };
            editText.setFilters(new InputFilter[]{filter});
        } else {
            // Locks the field. Insertions are replaced with "". A deletion returns the text it
            // would remove, so deleting "c" from "abc" (dstart 2, dend 3) returns "c" and the text
            // stays "abc".
            editText.setFocusable(false);
            editText.setFocusableInTouchMode(false);
            InputFilter filter = new InputFilter() {
                @Override
                public CharSequence filter(CharSequence source, int start, int end,
                                           Spanned dest, int dstart, int dend) {
                    return source.length() < 1 ? dest.subSequence(dstart, dend) : "";
                }
            };
            editText.setFilters(new InputFilter[]{filter});
        }
    }

    /*
     * 是否限制用户使用次数
     */
    public void getVisit(int type) {
        // Asks the server whether this user may use the feature, with classify 7 and the caller's
        // type. Only type 2 replies can open a dialog.
        Map<String, Object> params = new HashMap<>();
        params.put("classify", 7);
        params.put("type", type);
        params.put("userId", SharedPreferenceHelper.getUerID(this));
        HttpData.getInstance().getVisit(ParamUtil.getParam(params), new Observer<VisitBean>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // A failed type 2 check shows a retry toast unless the voice dialog is already up.
                if (type == 2 && !isDialogShow) {
                    ToastUtil.showTip("网络连接失败，请重试");
                }
            }

            // Only type 2 acts on the reply. Members skip the limit check; non-members with
            // isTimesLimit == 1 get the warning. On failure no dialog opens.
            @Override
            public void onNext(VisitBean visitBean) {
                if (type == 2) {
                    if (!MyApplication.IsVip) {  //不是会员
                        if (visitBean.getIsTimesLimit() == 1) { //免费次数已用完
                            showWarningDialog(1);
                        } else {
                            if (!isDialogShow) {
                                showAlerta();
                            }
                        }
                    } else {
                        if (!isDialogShow) {
                            showAlerta();
                        }
                    }
                }

            }


        });
    }

    /**
     * 警告弹出框
     */
    private void showWarningDialog(int type) {
        // Built anew on each call. Type 1 shows the free-use limit message, and any other type
        // shows the recording-length message.
        Dialog WarningDialog = new Dialog(this, R.style.HelpDialog);
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.dialog_warning_layout, null);
        WarningDialog.setContentView(layout);
        TextView warning_tv = (TextView) WarningDialog.findViewById(R.id.warning_tv);
        if (type == 1) {
            warning_tv.setText("非会员可以免费试用三次，\n" + "开通会员将解除录制限制~");
        } else {
            warning_tv.setText("非会员最多录制三分钟，\n" + "开通会员将解除录制限制~");
        }

        TextView update_tv = (TextView) WarningDialog.findViewById(R.id.update_tv);
        GradientDrawable myGrad = (GradientDrawable) update_tv.getBackground();
        myGrad.setColor(Color.parseColor("#2196F3"));
        myGrad.setStroke(1, Color.parseColor("#2196F3"));
        // Opens the membership screen and leaves this dialog open behind it.
        WarningDialog.findViewById(R.id.update_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(InterpretActivity.this, OpenMembersActivity.class);
                startActivity(intent);
            }
        });
        WarningDialog.findViewById(R.id.update_tip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Closing the warning also closes the voice dialog if it is showing, so a blocked
                // user is not left at the recording screen.
                if (invitefriend != null && invitefriend.isShowing()) {
                    invitefriend.dismiss();
                }
                WarningDialog.dismiss();

            }
        });
        Window dialogWindow = WarningDialog.getWindow();
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        p.width = ViewGroup.LayoutParams.MATCH_PARENT; // 宽度
        p.height = ViewGroup.LayoutParams.MATCH_PARENT; // 高度
        dialogWindow.setAttributes(p);
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WarningDialog.setCancelable(false);
        WarningDialog.setCanceledOnTouchOutside(false);
        if (!WarningDialog.isShowing()) {
            WarningDialog.show();
        }

    }
}
