/*
 * Shows the user's file library in a pull-to-refresh list, with a second list for search, an edit
 * mode for selecting and deleting files, and requests to import, rename and top a file. Requests
 * go through FileLibraryPresent. Results come back through the FileLibraryView callbacks newDatas,
 * DeleteNext, RenameNext and TopNext, and the last three each reload the library with
 * getFileLibrary. editorStatus, index and isSelectAll hold the selection state that the click
 * handlers share. stringBuffer collects comma-terminated file ids that getDelete sends. mList
 * feeds both adapters, and the two lists only swap visibility.
 */
package com.almefen.transform.exame.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.aip.asrwakeup3.core.util.FileUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.almefen.transform.exame.R;
import com.almefen.transform.exame.adapter.File2Adapter;
import com.almefen.transform.exame.adapter.FileAdapter;
import com.almefen.transform.exame.base.BaseFragment;
import com.almefen.transform.exame.bean.BaseBean;
import com.almefen.transform.exame.bean.FileBean;
import com.almefen.transform.exame.constant.ParamUtil;
import com.almefen.transform.exame.help.SharedPreferenceHelper;
import com.almefen.transform.exame.mvp.file.present.FileLibraryPresent;
import com.almefen.transform.exame.mvp.file.view.FileLibraryView;
import com.almefen.transform.exame.ui.login.LoginActivity;
import com.almefen.transform.exame.ui.voice.FileDetailsActivity;
import com.almefen.transform.exame.ui.voice.ImportAudioActivity;
import com.almefen.transform.exame.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * It is also the item click listener of both of its adapters, so a tap in either list reaches
 * onItemClickListener.
 */
public class FileFragment extends BaseFragment implements FileAdapter.OnItemClickListener, FileLibraryView {

    @BindView(R.id.title_tv_left)
    TextView mCompile;
    @BindView(R.id.title_tv_title)
    TextView mTitle;
    @BindView(R.id.title_tv_right)
    TextView mImport;
    @BindView(R.id.file_rv)
    RecyclerView mRecyclerview;
    @BindView(R.id.file_rv2)
    RecyclerView mRecyclerview2;
    @BindView(R.id.my_smart)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.file_delete_layout)
    LinearLayout mDeleteLv;
    @BindView(R.id.search_result)
    TextView mSearchResult;
    @BindView(R.id.file_search_layout)
    LinearLayout mSearchLayout;
    @BindView(R.id.linearLayout)
    LinearLayout linearLayout;
    @BindView(R.id.file_search_et)
    EditText mSearchEt;
    /**
     * Adapter of the main list; its getMyLiveList is the list that selection, select-all and
     * deletion walk.
     */
    private FileAdapter mRadioAdapter = null;
    /**
     * Adapter of the search list, filtered by the text in mSearchEt.
     */
    private File2Adapter file2Adapter = null;
    /**
     * The server's file list minus files missing on the device; both adapters are filled from it.
     */
    private List<FileBean.FileListBean> mList = new ArrayList<>();
    private LinearLayoutManager mLinearLayoutManager;
    private LinearLayoutManager mLinearLayoutManager2;
    /**
     * Flipped on each ImportOrCancel call and read nowhere else in this class.
     */
    private int mEditMode = MYLIVE_MODE_CHECK;
    private static final int MYLIVE_MODE_CHECK = 0;
    private static final int MYLIVE_MODE_EDIT = 1;
    //选中待删除的文件个数
    private int index = 0;
    /**
     * Pending ids for getDelete, each followed by a comma; it is emptied on DeleteNext and at the
     * start of each non-empty reload.
     */
    private StringBuffer stringBuffer;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_file;
    }

    //是否全选
    private boolean isSelectAll = false;
    /**
     * True while the title bar is in edit mode, where taps select items instead of opening them.
     */
    private boolean editorStatus = false;

    @Override
    protected void initData() {
        // The presenter has to exist before getFileLibrary, which calls through it.
        fileLibraryPresent = new FileLibraryPresent(this);
        getFileLibrary();
        stringBuffer = new StringBuffer();
        mRadioAdapter = new FileAdapter(FileFragment.this);
        file2Adapter = new File2Adapter(FileFragment.this);
        mLinearLayoutManager = new LinearLayoutManager(getActivity());
        mLinearLayoutManager2 = new LinearLayoutManager(getActivity());
        mRecyclerview.setLayoutManager(mLinearLayoutManager);
        mRecyclerview.setAdapter(mRadioAdapter);
        mRecyclerview2.setLayoutManager(mLinearLayoutManager2);
        mRecyclerview2.setAdapter(file2Adapter);
        // Both lists share one handler, and it receives the list of the adapter that was tapped.
        mRadioAdapter.setOnItemClickListener(this::onItemClickListener);
        file2Adapter.setOnItemClickListener(this::onItemClickListener);
        mSearchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every keystroke filters the search list again with the whole current text.
                file2Adapter.getFilter().filter(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The list stays in place while the refresh header is pulled down.
        smartRefreshLayout.setEnableHeaderTranslationContent(false);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull-down reloads the library, and newDatas or showLoadFailMsg ends the
                // refresh animation.
                getFileLibrary();
            }
        });

    }

    @OnClick({R.id.search_close, R.id.cancel, R.id.file_delete_layout, R.id.title_tv_left, R.id.title_tv_right, R.id.linearLayout})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                mCompile.setVisibility(View.VISIBLE);
                mImport.setVisibility(View.VISIBLE);
                mTitle.setVisibility(View.VISIBLE);
                // Cancel undoes exactly the visibility changes that tapping the search bar makes
                // below.
                linearLayout.setVisibility(View.VISIBLE);
                mRecyclerview.setVisibility(View.VISIBLE);
                mRecyclerview2.setVisibility(View.GONE);
                mSearchLayout.setVisibility(View.GONE);
                mSearchResult.setVisibility(View.GONE);
                closeKeyboard();
                break;
            case R.id.linearLayout:
                mCompile.setVisibility(View.GONE);
                mImport.setVisibility(View.GONE);
                mTitle.setVisibility(View.GONE);
                // Tapping the search bar hides the title bar and the main list and shows the
                // search field and the search list.
                linearLayout.setVisibility(View.GONE);
                mRecyclerview.setVisibility(View.GONE);
                mRecyclerview2.setVisibility(View.VISIBLE);
                mSearchLayout.setVisibility(View.VISIBLE);
                mSearchResult.setVisibility(View.VISIBLE);
                break;
            case R.id.search_close:
                // Clearing the text fires onTextChanged, so the search list is filtered again with
                // an empty string.
                mSearchEt.setText("");
                break;
            case R.id.title_tv_left:
                updataEditMode();
                break;
            case R.id.title_tv_right:
                ImportOrCancel();
                break;
            case R.id.file_delete_layout:
                deleteVideo();
                break;
        }
    }

    /**
     * The right title button: in edit mode it cancels editing, otherwise it opens import.
     */
    private void ImportOrCancel() {
        //在查看模式和编辑模式之间切换
        mEditMode = (mEditMode == MYLIVE_MODE_CHECK) ? MYLIVE_MODE_EDIT : MYLIVE_MODE_CHECK;
        // Leaving edit mode restores the labels and clears every selection, so the next edit
        // session starts with none selected.
        if (editorStatus) {
            //退出编辑界面，恢复为编辑/导入
            mCompile.setText("编辑");
            mImport.setText("导入");
            mTitle.setText("文件库");
            mCompile.setTextColor(Color.parseColor("#545454"));
            editorStatus = !editorStatus;
            isSelectAll = false;
            mRadioAdapter.setEditMode(MYLIVE_MODE_CHECK);
            int size = mRadioAdapter.getMyLiveList().size();
            for (int i = 0; i < size; i++) {
                mRadioAdapter.getMyLiveList().get(i).setSelect(false);
            }
            index = 0;
            mDeleteLv.setVisibility(View.GONE);
        } else {
            // A stored user id of "0" opens LoginActivity instead of ImportAudioActivity.
            if (SharedPreferenceHelper.getUerID(getActivity()).equals("0")) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), LoginActivity.class);
                startActivity(intent);
            } else {
                Intent intent = new Intent();
                intent.setClass(getActivity(), ImportAudioActivity.class);
                startActivity(intent);
            }
        }
    }

    private void deleteVideo() {
        // With nothing selected, no dialog is shown.
        if (index == 0) {
            mDeleteLv.setEnabled(false);
            return;
        }
        //创建对话框
        AlertDialog builder = new AlertDialog.Builder(getActivity()).create();
        builder.show();
        if (builder.getWindow() == null) {
            return;
        }
        //获取布局
        builder.getWindow().setContentView(R.layout.pop_user);
        //获取布局id
        TextView tvMsg = builder.findViewById(R.id.tv_msg);
        TextView tvCancle = builder.findViewById(R.id.btn_cancle);
        TextView tvSure = builder.findViewById(R.id.btn_sure);
        TextView tvName = builder.findViewById(R.id.tv_name);

        if (null == tvMsg || null == tvCancle || null == tvSure) {
            return;
        }

        // Both buttons need shape drawables as backgrounds, or these casts throw
        // ClassCastException.
        GradientDrawable tv_sure = (GradientDrawable) tvSure.getBackground();
        tv_sure.setColor(Color.parseColor("#E7E7E7"));
        tv_sure.setStroke(1, Color.parseColor("#E7E7E7"));
        GradientDrawable tv_cancel = (GradientDrawable) tvCancle.getBackground();
        tv_cancel.setColor(Color.parseColor("#009CFE"));
        tv_cancel.setStroke(1, Color.parseColor("#009CFE"));

        tvName.setText("删除文件");
        tvMsg.setText("确定删除所选文件？");

        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //点击取消，关闭对话框
                builder.dismiss();
            }
        });
        //在onClick执行删除方法后关闭对话框
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int size = mRadioAdapter.getMyLiveList().size();
                // The loop runs backwards, so removing an item never shifts one still to be
                // visited. For example, if positions 0 and 2 are selected with ids 7 and 9, the
                // buffer becomes "9,7,".
                for (int i = size; i > 0; i--) {
                    FileBean.FileListBean photoInfo = mRadioAdapter.getMyLiveList().get(i - 1);
                    if (photoInfo.isSelect()) {
                        mRadioAdapter.getMyLiveList().remove(photoInfo);
                        stringBuffer.append(photoInfo.getFileId() + ",");
                        index--;
                    }
                }
                // The count is reset after the loop, so the title below always reads zero
                // selected.
                index = 0;
                isSelectAll = false;
                mCompile.setText("全选");
                mTitle.setText("已选中" + index + "个文件");
                mDeleteLv.setVisibility(View.GONE);
                if (mRadioAdapter.getMyLiveList().size() == 0) {
                    mDeleteLv.setVisibility(View.GONE);
                }
                // Edit mode stays on after deleting; only the count, select-all and the delete bar
                // are reset.
                // The list is updated locally before the request, and DeleteNext then reloads it
                // from the server.
                mRadioAdapter.notifyDataSetChanged();
                // The local list is already trimmed; getDelete sends the buffered ids, and
                // DeleteNext reloads the list.
                getDelete();
                builder.dismiss();
            }
        });
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    /**
     * 更新编辑模式
     */
    private void updataEditMode() {
        // The first press enters edit mode and changes the labels; every later press toggles
        // select-all.
        if (!editorStatus) {
            //编辑界面_左全选，右取消
            mCompile.setText("全选");
            mImport.setText("取消");
            mCompile.setTextColor(Color.parseColor("#0085FE"));
            editorStatus = !editorStatus;
        } else {
            selectAllMain();
        }
        // Edit mode is set on the adapter on every press, not only the first.
        mRadioAdapter.setEditMode(MYLIVE_MODE_EDIT);
    }

    private void selectAllMain() {
        if (mRadioAdapter == null)
            return;
        if (!isSelectAll) {
            int size = mRadioAdapter.getMyLiveList().size();
            for (int i = 0; i < size; i++) {
                mRadioAdapter.getMyLiveList().get(i).setSelect(true);
            }
            // Select-all sets the count straight to the list size; for example 5 items give 5, and
            // the title shows that count.
            index = mRadioAdapter.getMyLiveList().size();
            mDeleteLv.setEnabled(true);
            // An empty list keeps the delete bar hidden even after select-all.
            mDeleteLv.setVisibility(index > 0 ? View.VISIBLE : View.GONE);
            //未全选 全选操作
            mCompile.setText("取消全选");
            mCompile.setTextColor(Color.parseColor("#0085FE"));
            isSelectAll = true;
        } else {
            int size = mRadioAdapter.getMyLiveList().size();
            for (int i = 0; i < size; i++) {
                mRadioAdapter.getMyLiveList().get(i).setSelect(false);
            }
            index = 0;
            mDeleteLv.setEnabled(false);
            mDeleteLv.setVisibility(View.GONE);
            //已经全选 全不选操作
            mCompile.setText("全选");
            mCompile.setTextColor(Color.parseColor("#0085FE"));
            isSelectAll = false;
        }
        mRadioAdapter.notifyDataSetChanged();
        mTitle.setText("已选中" + index + "个文件");
    }

    @Override
    public void onItemClickListener(int position, List<FileBean.FileListBean> beans) {
        if (editorStatus) {
            // Example: in a list of 3, tapping two unselected items brings index to 2. Tapping the
            // third brings it to 3, which equals the size, so select-all turns on and the left
            // label changes. Unselecting any item then sets index to 2 and turns select-all off.
            FileBean.FileListBean photoInfo = beans.get(position);
            if (!photoInfo.isSelect()) {
                index = index + 1;
                photoInfo.setSelect(true);
                if (index == beans.size()) {
                    isSelectAll = true;
                    mCompile.setText("取消全选");
                }
            } else {
                photoInfo.setSelect(false);
                index = index - 1;
                isSelectAll = false;
                mCompile.setText("全选");
            }
            mTitle.setText("已选中" + index + "个文件");

            if (index > 0) {
                mDeleteLv.setVisibility(View.VISIBLE);
                mDeleteLv.setEnabled(true);
            } else {
                mDeleteLv.setVisibility(View.GONE);
            }
            // Only the main adapter is refreshed, whichever list was tapped.
            mRadioAdapter.notifyDataSetChanged();
        } else {
            // Outside edit mode, a tap opens the file's details, passing its id as "fileId".
            Intent intent = new Intent(getActivity(), FileDetailsActivity.class);
            intent.putExtra("fileId", beans.get(position).getFileId());
            startActivity(intent);
        }


    }

    @Override
    public void newDatas(FileBean beans) {
        // Stops the pull-to-refresh animation whether or not any files came back.
        smartRefreshLayout.finishRefresh();
        // The reloaded items arrive unselected, so an edit session's selection starts over.
        if (editorStatus) {
            index = 0;
            isSelectAll = false;
            mCompile.setText("全选");
            mTitle.setText("已选中" + index + "个文件");
            mDeleteLv.setVisibility(View.GONE);
        }
        // Only a non-empty result clears the pending-id buffer.
        if (beans.getFileList().size() > 0) {
            stringBuffer.delete(0, stringBuffer.length());
            mList.clear();
            mList.addAll(beans.getFileList());
            int size = mList.size();
            //本地已不存在的文件从列表移除并记录待删除
            for (int i = size; i > 0; i--) {
                FileBean.FileListBean photoInfo = mList.get(i - 1);
                // A file the server lists but whose path no longer exists on the device is dropped
                // from the list, and its id is queued for deletion on the server.
                if (!FileUtil.fileIsExists(photoInfo.getFilePath())) {
                    stringBuffer.append(photoInfo.getFileId() + ",");
                    mList.remove(photoInfo);
                }

            }
            mRadioAdapter.notifyAdapter(mList, false);
            file2Adapter.notifyAdapter(mList, false);
            // Sends the queued ids; getDelete sends nothing when every file exists.
            getDelete();
        } else {
            // With no files both lists are cleared.
            mList.clear();
            mRadioAdapter.notifyAdapter(mList, false);
            file2Adapter.notifyAdapter(mList, false);
        }
        // A search in progress is run again, so its list shows the reloaded files only.
        if (mSearchEt.length() > 0) file2Adapter.getFilter().filter(mSearchEt.getText().toString());
    }

    @Override
    public void showLoadFailMsg(Throwable e) {
        // Ends the refresh animation so a failed load does not leave the header spinning.
        smartRefreshLayout.finishRefresh();
    }

    @Override
    public void DeleteNext(BaseBean bean) {
        // The sent ids are done, so the buffer is emptied before the list is reloaded.
        stringBuffer.delete(0, stringBuffer.length());
        getFileLibrary();
        // After the reload request, this calls getIndex on HomeFragment.inst.
        HomeFragment.inst.getIndex();
    }

    @Override
    public void RenameNext(BaseBean bean) {
        // Shows a toast and reloads the list so the new name appears.
        ToastUtil.showTip("重命名成功");
        getFileLibrary();
    }

    @Override
    public void TopNext(BaseBean baseBean) {
        getFileLibrary();
    }

    private void getDelete() {
        // An empty buffer sends no request, which covers reloads where every file exists on the
        // device.
        if (TextUtils.isEmpty(stringBuffer.toString())) return;
        Map<String, Object> params = new HashMap<>();
        params.put("fileIds", stringBuffer.toString());
        params.put("userId", SharedPreferenceHelper.getUerID(getActivity()));
        fileLibraryPresent.getDelete(ParamUtil.getParam(params));
    }

    /**
     * Sends a rename for one file; on success RenameNext shows a toast and reloads the list.
     */
    public void getReName(String fileId, String fileName, String filePath) {
        Map<String, Object> params = new HashMap<>();
        params.put("fileId", fileId);
        params.put("fileName", fileName);
        params.put("filePath", filePath);
        params.put("userId", SharedPreferenceHelper.getUerID(getActivity()));
        fileLibraryPresent.getReName(ParamUtil.getParam(params));
    }

    /**
     * Asks for the whole library of the stored user; the answer arrives in newDatas or
     * showLoadFailMsg.
     */
    public void getFileLibrary() {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", SharedPreferenceHelper.getUerID(getActivity()));
        fileLibraryPresent.getFileLibrary(ParamUtil.getParam(params));
    }

    /**
     * On success TopNext reloads the list.
     */
    public void getFileTop(String fileId) {
        Map<String, Object> params = new HashMap<>();
        params.put("fileId", fileId);
        params.put("userId", SharedPreferenceHelper.getUerID(getActivity()));
        fileLibraryPresent.getFileTop(ParamUtil.getParam(params));
    }

    /**
     * Set in initData; each request method here calls through it.
     */
    public FileLibraryPresent fileLibraryPresent;

    @Override
    public void onResume() {
        super.onResume();
        // The library is reloaded every time the fragment resumes, in addition to the load in
        // initData.
        getFileLibrary();
    }
}
