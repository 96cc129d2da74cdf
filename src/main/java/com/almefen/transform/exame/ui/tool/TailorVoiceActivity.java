/*
 * Shows the signed-in user's file library as a list and sends a chosen file to TailorFileActivity.
 * initData creates the presenter, the adapter and the click handler. Each onResume asks the
 * presenter for the library using the stored user id. Results arrive in newDatas, which refills
 * the shared list and passes it to the adapter. The click handler reads that same list by
 * position, so the list changes only through newDatas. The other view callbacks do nothing.
 */
package com.almefen.transform.exame.ui.tool;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.almefen.transform.exame.R;
import com.almefen.transform.exame.adapter.TailorVoiceAdapter;
import com.almefen.transform.exame.base.BaseActivity;
import com.almefen.transform.exame.bean.BaseBean;
import com.almefen.transform.exame.bean.FileBean;
import com.almefen.transform.exame.constant.ParamUtil;
import com.almefen.transform.exame.help.SharedPreferenceHelper;
import com.almefen.transform.exame.mvp.file.present.FileLibraryPresent;
import com.almefen.transform.exame.mvp.file.view.FileLibraryView;
import com.almefen.transform.exame.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Trim tool's file picker: lists the user's files (api/file/library); "去裁剪" opens
 * TailorFileActivity with the file as JSON. The list reloads whenever the screen comes back.
 */
public class TailorVoiceActivity extends BaseActivity implements FileLibraryView {
    @BindView(R.id.title_tv_title)
    TextView title_tv_title;
    @BindView(R.id.tailor_rl)
    RecyclerView mRecyclerview;
    FileLibraryPresent fileLibraryPresent;
    TailorVoiceAdapter mRadioAdapter;
    /**
     * Click positions index into this list, and newDatas refills the same list object rather than
     * replacing it.
     */
    List<FileBean.FileListBean> list = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tailor_voice;
    }

    @Override
    protected void initData() {
        title_tv_title.setText("音频裁剪");
        fileLibraryPresent = new FileLibraryPresent(this);
        mRadioAdapter = new TailorVoiceAdapter(this, 1);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerview.setAdapter(mRadioAdapter);
        mRadioAdapter.setOnItemClickListener(position -> {
            FileBean.FileListBean bean = list.get(position);
            // A bean with no parsed duration or a zero size gets a tip instead of the trimmer. For
            // example, a zero-byte file reporting duration 0 stops here.
            if (bean.getDuration() <= 0 || bean.getFileSize() <= 0) {
                ToastUtil.showTip("文件过小或音频无法解析");
                return;
            }
            Intent intent = new Intent(this, TailorFileActivity.class);
            // The whole bean is serialized with fastjson under the "json" extra, so every field of
            // FileListBean travels to the next screen.
            intent.putExtra("json", JSON.toJSONString(bean));
            startActivity(intent);
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from the trimmer fetches the library again. It
        // needs fileLibraryPresent, which initData creates.
        getFileLibrary();
    }

    private void getFileLibrary() {
        Map<String, Object> map = new HashMap<>();
        // The request holds only the user id, and ParamUtil.getParam wraps it before the presenter
        // sends it.
        map.put("userId", SharedPreferenceHelper.getUerID(this));
        fileLibraryPresent.getFileLibrary(ParamUtil.getParam(map));
    }

    @OnClick(R.id.title_layout_back)
    void OnClick(View view) {
        finish();
    }

    @Override
    public void newDatas(FileBean bean) {
        // Clearing and refilling keeps the same list object that the click handler reads. It also
        // drops stale entries, so positions match the new data.
        list.clear();
        list.addAll(bean.getFileList());
        mRadioAdapter.notifyAdapter(list, false);
    }

    /**
     * Failures are ignored, so a failed fetch leaves whatever list was already shown.
     */
    @Override
    public void showLoadFailMsg(Throwable ee) {
    }

    @Override
    public void hideProgress() {
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void TopNext(BaseBean beanBaseBean) {
    }

    @Override
    public void DeleteNext(BaseBean beanBaseBean) {
    }

    @Override
    public void RenameNext(BaseBean beanBaseBean) {
    }
}
