/*
 * Lists the user's feedback messages. initView sets the title, the two buttons and an empty list,
 * then has a presenter load the messages, passing the stored user id serialised as JSON. The
 * presenter answers through the BaseView callbacks: a loading dialog while it works, then either
 * the feedback list in the adapter with the empty text toggled, or a toast when loading fails.
 */
package com.almefen.transform.exame.ui.me;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.almefen.transform.exame.R;
import com.almefen.transform.exame.adapter.FeedBackMsgAdapter;
import com.almefen.transform.exame.base.BaseActivity;
import com.almefen.transform.exame.base.BaseView;
import com.almefen.transform.exame.bean.FeedBackMsgBean;
import com.almefen.transform.exame.constant.ParamUtil;
import com.almefen.transform.exame.help.SharedPreferenceHelper;
import com.almefen.transform.exame.mvp.me.present.FeedBackMsgPresentImpl;
import com.almefen.transform.exame.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 反馈消息：我的反馈与客服回复（api/feedback/msg），底部按钮继续反馈
 */
public class FeedBackMsgActivity extends BaseActivity implements BaseView<FeedBackMsgBean> {
    private FeedBackMsgAdapter adapter;
    private TextView mEmptyTv;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feed_back_msg;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.title_tv_title)).setText("反馈消息");
        findViewById(R.id.to_feedback_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(FeedBackMsgActivity.this, FeedBackActivity.class));
                // This list closes, so Back from the feedback form does not land here again.
                finish();
            }
        });
        findViewById(R.id.title_layout_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mEmptyTv = findViewById(R.id.empty_tv);
        RecyclerView recyclerView = findViewById(R.id.msg_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new FeedBackMsgAdapter(this);
        recyclerView.setAdapter(adapter);

        // Request body is the JSON object {"userId": ...} built by ParamUtil.
        Map<String, Object> map = new HashMap<>();
        map.put("userId", SharedPreferenceHelper.getUerID(this));
        // The presenter gets this activity as its view, and the request starts as soon as the view
        // is set up.
        new FeedBackMsgPresentImpl(this, this).index(ParamUtil.getParam(map));
    }

    @Override
    public void newDatas(FeedBackMsgBean bean) {
        adapter.loadData(bean.getFeedbackList());
        // Counted after loading, from the adapter, so the empty text reflects what the list
        // actually holds.
        mEmptyTv.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showProgress() {
        showLoadingDialog();
    }

    @Override
    public void hideProgress() {
        dismissLoadingDialog();
    }

    @Override
    public void showLoadFailMsg(Throwable e) {
        // The failure reason is not shown; the user only sees a generic toast.
        ToastUtil.showTip("加载失败，请稍后重试");
    }
}
