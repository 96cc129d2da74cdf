/*
 * Collects user feedback text and a phone number and submits them through FeedBackPresentImpl. The
 * presenter reports back through the BaseView methods. A success arrives at newDatas, which shows
 * a tip and closes the screen after one second. The progress and failure callbacks do nothing, so
 * a failed submit leaves the form open with no message. The right title icon opens
 * FeedBackMsgActivity.
 */
package com.almefen.transform.exame.ui.me;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.almefen.transform.exame.R;
import com.almefen.transform.exame.base.BaseActivity;
import com.almefen.transform.exame.base.BaseView;
import com.almefen.transform.exame.bean.BaseBean;
import com.almefen.transform.exame.constant.ParamUtil;
import com.almefen.transform.exame.help.SharedPreferenceHelper;
import com.almefen.transform.exame.mvp.me.present.FeedBackPresentImpl;
import com.almefen.transform.exame.util.SoftKeyboardUtils;
import com.almefen.transform.exame.util.ToastUtil;
import com.almefen.transform.exame.util.VerifyUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Describe:意见反馈
 */
public class FeedBackActivity extends BaseActivity implements BaseView<BaseBean> {

    @BindView(R.id.re_title)
    RelativeLayout relativeLayout;

    @BindView(R.id.input_et2)
    EditText mInputEt;

    @BindView(R.id.count_tv2)
    TextView mCountTv;

    @BindView(R.id.mobile_et)
    TextView mPhone;


    @BindView(R.id.title_tv_title)
    TextView mTitle;

    @BindView(R.id.title_layout_right)
    RelativeLayout mTitleRight;

    @BindView(R.id.title_iv_right)
    ImageView mRightIv;


    @BindView(R.id.submit_feed)
    TextView submit_feed;

    /**
     * Limits both the input filter and the counter text, so changing it updates both.
     */
    private int maxLength = 300;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_feed_back;
    }

    @Override
    protected void initView() {
        mTitle.setText("意见反馈");
        mTitleRight.setVisibility(View.VISIBLE);
        mRightIv.setVisibility(View.VISIBLE);
        mRightIv.setBackgroundResource(R.mipmap.feedback_msg_icon_no);

        // Created in initView; the submit branch of OnClick depends on it.
        feedBackPresent = new FeedBackPresentImpl(this, this);

        mInputEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // For example, 12 typed characters show as "12/300".
                mCountTv.setText(s.length() + "/" + maxLength);
            }
        });
        // LengthFilter truncates any input, typed or pasted, past maxLength characters.
        mInputEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});

        // The cast requires the button's background to be a GradientDrawable; any other drawable
        // type throws ClassCastException here.
        GradientDrawable mTmpGD = (GradientDrawable) submit_feed.getBackground();
        mTmpGD.setColor(Color.parseColor("#0088FF"));
        mTmpGD.setStroke(1, Color.parseColor("#0088FF"));
    }

    @OnClick({R.id.title_layout_back, R.id.title_iv_right, R.id.submit_feed})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.title_layout_back:
                // The screen closes after 500 ms. If hiding the keyboard throws, the catch still
                // finishes the screen.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            SoftKeyboardUtils.hideSoftKeyboard(FeedBackActivity.this);
                            finish();
                        } catch (Exception e) {
                            finish();
                        }
                    }
                }, 500);
                break;
            case R.id.title_iv_right:
                startActivity(new Intent(this, FeedBackMsgActivity.class));
                break;
            case R.id.submit_feed: {
                //提交意见反馈
                //获取反馈内容
                String content = mInputEt.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    ToastUtil.showTip("请输入反馈内容");
                    return;
                }
                //获取手机号
                String phone = mPhone.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.showTip("手机号不能为空");
                    return;
                }
                // Checks run in order: content, then empty phone, then phone format. The first
                // failure shows a tip and returns without submitting.
                if (!VerifyUtils.isPhoneNum(phone)) {
                    ToastUtil.showTip("手机号格式不正确");
                    return;
                }
                Map<String, Object> map = new HashMap<>();
                map.put("contact", phone);
                map.put("content", content);
                // The user id is read from shared preferences, where the login screen saves it.
                map.put("userId", SharedPreferenceHelper.getUerID(this));
                feedBackPresent.index(ParamUtil.getParam(map));
            }
            break;
        }
    }

    FeedBackPresentImpl feedBackPresent;

    @Override
    public void newDatas(BaseBean bean) {
        // Called by the presenter on success. The one-second delay leaves the success tip visible
        // before the screen closes.
        ToastUtil.showTip("提交成功，等待反馈");
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    SoftKeyboardUtils.hideSoftKeyboard(FeedBackActivity.this);
                    finish();
                } catch (Exception e) {
                    finish();
                }
            }
        }, 1000);
    }

    /**
     * Progress callbacks are no-ops, so no loading indicator appears while a submit is in flight.
     */
    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    /**
     * Does nothing, so a failed submit shows no message and the form stays open.
     */
    @Override
    public void showLoadFailMsg(Throwable e) {

    }
}
