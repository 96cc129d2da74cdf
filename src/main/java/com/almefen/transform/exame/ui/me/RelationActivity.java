/*
 * Shows contact details that the launching intent passes as the extras qq and business. Tapping
 * the clear_cache_tv row opens a QQ chat with that same number, and the back control closes the
 * screen.
 */
package com.almefen.transform.exame.ui.me;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.almefen.transform.exame.R;
import com.almefen.transform.exame.base.BaseActivity;
import com.almefen.transform.exame.util.CodeUtil;

public class RelationActivity extends BaseActivity {
    @BindView(R.id.title_tv_title)
//标题控件
    TextView mTitle;

    @BindView(R.id.one_tv)
    TextView one_tv;
    @BindView(R.id.business_tv)
    TextView business_tv;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_relation;
    }


    @Override
    protected void initData() {
        mTitle.setText("设置");
        // If an extra is missing, getStringExtra returns null and string concatenation shows the
        // literal text null.
        one_tv.setText("联系客服： QQ " + getIntent().getStringExtra("qq"));
        business_tv.setText("商务合作 ：" + getIntent().getStringExtra("business"));
    }


    @OnClick({R.id.title_layout_back, R.id.clear_cache_tv})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.title_layout_back:
                finish();
                break;

            case R.id.clear_cache_tv:
                // The QQ number is read from the intent again here, so this row and the text shown
                // above always use the same value.
                CodeUtil.jumpToQQ(this,getIntent().getStringExtra("qq"));
                break;

        }

    }

}
