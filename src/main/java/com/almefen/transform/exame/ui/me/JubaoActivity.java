/*
 * Shows a report-and-complaint screen. The user types content of at most 300 characters, with a
 * live count, and may add a contact. Submitting trims the content and refuses empty text. It then
 * sends contact, content and the stored user id, passed through ParamUtil.getParam, to
 * FeedBackPresentImpl.index. When the presenter delivers a result to newDatas, a success toast
 * appears and the screen closes after one second. The top-right icon opens FeedBackMsgActivity,
 * and the back area hides the keyboard and closes after 500 ms.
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

import java.util.HashMap;
import java.util.Map;

/**
 * @Description: 举报投诉界面
 */
public class JubaoActivity extends BaseActivity implements BaseView<BaseBean> {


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
     * One value drives both the input length filter and the counter text, so changing it here
     * keeps them consistent.
     */
    private int maxLength = 300;

    FeedBackPresentImpl feedBackPresent;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_jubao;
    }

    @Override
    protected void initView() {
        mTitle.setText("举报投诉");
        mTitleRight.setVisibility(View.VISIBLE);

        feedBackPresent = new FeedBackPresentImpl(this,this);
        mInputEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typing 12 characters shows "12/300". The length filter stops the first number
                // from going past maxLength.
                mCountTv.setText(s.length() + "/" + maxLength);
            }
        });
        //设置文字最大长度
        mInputEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});



        // The cast needs the button's background to be a GradientDrawable. Any other drawable type
        // throws ClassCastException here.
        GradientDrawable background1 = (GradientDrawable) submit_feed.getBackground();//得到TextView的背景,结构为shape
//背景色
        background1.setColor(Color.parseColor("#0088FF"));
//边框颜色
        background1.setStroke(1, Color.parseColor("#0088FF"));


    }

    /**
     * One handler serves all three bound views and branches on the clicked view's id.
     */
    @OnClick({R.id.title_layout_back,R.id.submit_feed,R.id.title_iv_right})
    void OnClick(View v) {
        switch (v.getId()) {
            case R.id.title_iv_right:
                startActivity(new Intent(JubaoActivity.this, FeedBackMsgActivity.class));
                break;
            case R.id.title_layout_back:
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The catch still finishes the screen if hiding the keyboard throws, so
                        // the back action always closes it.
                        try {
                            SoftKeyboardUtils.hideSoftKeyboard(JubaoActivity.this);
                            JubaoActivity.this.finish();
                        }  catch (Exception e) {
                            JubaoActivity.this.finish();
                        }
                    }
                },500);
                break;
            case R.id.submit_feed:
                // Trimming means whitespace-only input counts as empty and is rejected before any
                // request is built.
                String content = mInputEt.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    ToastUtil.showTip("请输入举报的内容");
                    return;
                }
                // The contact is optional. An empty field is sent as an empty string rather than
                // left out.
                String contact = mPhone.getText().toString().trim();

                Map<String, String> params = new HashMap<>();
                params.put("contact", contact);
                params.put("content", content);
                params.put("userId", SharedPreferenceHelper.getUerID(JubaoActivity.this));

                feedBackPresent.index(ParamUtil.getParam(params));
                break;
        }
    }


    @Override
    public void newDatas(BaseBean model) {
        ToastUtil.showTip("提交投诉成功，等待反馈");

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    SoftKeyboardUtils.hideSoftKeyboard(JubaoActivity.this);
                    JubaoActivity.this.finish();
                }  catch (Exception e) {
                    JubaoActivity.this.finish();
                }
            }
        },1000);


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
}
