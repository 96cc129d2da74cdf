/*
 * First step of audio merging. A background thread scans external storage for non-empty .mp3,
 * .wav, .m4a and .amr files that MediaMetadataRetriever can open. The handler then sorts them
 * newest first and shows them. Each tap toggles a file in the static listBeans, and index counts
 * the selections. Confirming with 2 to 4 files opens AudioMerging2Activity, which reads the same
 * listBeans.
 */
package com.almefen.transform.exame.ui.tool;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.aip.asrwakeup3.core.util.FileUtil;
import com.almefen.transform.exame.R;
import com.almefen.transform.exame.adapter.MergingAdapter;
import com.almefen.transform.exame.base.BaseActivity;
import com.almefen.transform.exame.bean.HomeBean;
import com.almefen.transform.exame.util.DateUtil;
import com.almefen.transform.exame.util.LogUtil;
import com.almefen.transform.exame.util.ToastUtil;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class AudioMergingActivity extends BaseActivity implements MergingAdapter.OnItemClickListener {

    @BindView(R.id.file_list)
    RecyclerView file_list;
    @BindView(R.id.title_tv_title)
    TextView title_tv_title;
    @BindView(R.id.title_tv_right)
    TextView title_tv_right;

    MergingAdapter mergingAdapter;

    /**
     * Number of files currently selected, kept between 0 and 4 by onItemClickListener.
     */
    private int index = 0;
    /**
     * Static so that AudioMerging2Activity can read the selection. It is cleared in initView, so
     * each visit starts with no selection.
     */
    public static List<HomeBean.UserFileListBean> listBeans = new ArrayList<>();
    /**
     * Filled by the scanning thread. The handler reads it only after the thread posts its message.
     */
    private List<HomeBean.UserFileListBean> listBeans4;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_audio_merging;
    }

    @Override
    protected void initView() {
        listBeans.clear();
        title_tv_title.setText("选择音频");
        title_tv_right.setText("确定");
        listBeans4 = new ArrayList<>();
        showLoadingDialog();
        Runnable loadTask = new Runnable() {
            @Override
            public void run() {
                // Scans the whole external storage tree before posting message 2. The handler then
                // sorts the results and shows them.
                getAllFiles(Environment.getExternalStorageDirectory().getPath());
                Message message = new Message();
                message.what = 2;
                mHandler.sendMessage(message);
            }
        };
        new Thread(loadTask).start();
        mergingAdapter = new MergingAdapter(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        file_list.setAdapter(mergingAdapter);
        file_list.setLayoutManager(manager);
        mergingAdapter.setOnItemClickListener(this);
    }

    @OnClick({R.id.title_layout_back, R.id.title_layout_right})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.title_layout_back:
                finish();
                break;
            case R.id.title_layout_right:
                // 0 selected asks the user to pick a file, and 1 selected asks for at least two.
                // Only 2 to 4 open the next screen.
                if(index<=0){
                    ToastUtil.showTip("请先选择音频");
                }else if(index<2){
                    ToastUtil.showTip("请至少选择两个音频");
                }else{
                    Intent intent = new Intent();
                    intent.setClass(this, AudioMerging2Activity.class);
                    startActivity(intent);
                    finish();
                }
                break;
            default:
        }
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:

                    break;
                default:
                    // Sorts newest first, since the comparator returns 1 when o1 is older. Every
                    // createTime must parse in parseDate()'s pattern, because a null date here throws.
                    if (listBeans4.size() > 0) {
                        Collections.sort(listBeans4, new Comparator<HomeBean.UserFileListBean>() {
                            @Override
                            public int compare(HomeBean.UserFileListBean o1, HomeBean.UserFileListBean o2) {
                                Date dt1 = parseDate(o1.getCreateTime());
                                Date dt2 = parseDate(o2.getCreateTime());
                                if (dt1.before(dt2)) {
                                    return 1;
                                } else if (dt2.equals(dt1)) {
                                    return 0;
                                } else {
                                    return -1;
                                }
                            }
                        });
                    }
                    mergingAdapter.notifyAdapter(listBeans4, false);
                    dismissLoadingDialog();
                    break;
            }
        }
    };

    /**
     * Walks the tree depth first, adding matches to listBeans4. It returns quietly when the root
     * is missing or cannot be listed. Any directory whose absolute path contains "voice" is
     * skipped with everything below it.
     */
    public void getAllFiles(String rootPath) {
        File rootFile = new File(rootPath);
        if (!rootFile.exists()) {
            return;
        }
        File[] files = rootFile.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isFile()) {
                String filename = file.getName();
                // The .mp3 check uses the lowercased full path, while the other extensions use the
                // trimmed, lowercased name. For example, "Song.MP3" matches. Empty files are never
                // added.
                if (file.length() > 0 && (file.getAbsolutePath().toLowerCase().endsWith(".mp3") || filename.trim().toLowerCase().endsWith(".wav")
                        || filename.trim().toLowerCase().endsWith(".m4a") || filename.trim().toLowerCase().endsWith(".amr"))) {
                    HomeBean.UserFileListBean bean = new HomeBean.UserFileListBean();
                    long lastModified = file.lastModified();
                    bean.setFileName(filename);
                    // Stored in the same pattern that parseDate reads, so the sort comparator can
                    // parse it back.
                    bean.setCreateTime(DateUtil.getDateToString(lastModified, "yyyy-MM-dd HH:mm:ss"));
                    try {
                        // If the size cannot be read, the error is only logged and the file can
                        // still be listed.
                        bean.setFileSize(FileUtil.getFileSize(new File(file.getAbsolutePath())));
                    } catch (Exception e) {
                        LogUtil.e("==--", e.getMessage() + file.getAbsolutePath() + "qq1路径");
                        e.printStackTrace();
                    }
                    // 只有能读取元数据的文件才加入列表
                    try {
                        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                        mediaMetadataRetriever.setDataSource(file.getAbsolutePath());
                        mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                        // The file is listed only when setDataSource and the duration read succeed
                        // without an exception.
                        bean.setFilePath(file.getAbsolutePath());
                        listBeans4.add(bean);
                        mediaMetadataRetriever.release();

                    } catch (Exception e) {
                    }
                }
            } else if (file.isDirectory()) {
                if (file.getAbsolutePath().contains("voice2") || file.getAbsolutePath().contains("voice")) {

                } else {
                    getAllFiles(file.getAbsolutePath());
                }
            }
        }
    }

    @SuppressLint("SimpleDateFormat")
    public Date parseDate(String datetime) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        try {
            date = sdf.parse(datetime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    @Override
    public void onItemClickListener(int postion, List<HomeBean.UserFileListBean> list) {
        // Tapping a selected file deselects it and decrements index. Tapping an unselected one
        // selects it unless 4 are already chosen, in which case a toast shows and nothing changes.
        HomeBean.UserFileListBean bean = list.get(postion);
        if (bean.isSelect()) {
            bean.setSelect(false);
            listBeans.remove(bean);
            index--;
        } else {
            if(index>=4){
                ToastUtil.showTip("音频加载超量，最多添加4段音频");
                return;
            }else{
                index++;
                listBeans.add(bean);
                bean.setSelect(true);
            }
        }
        // Refreshes the rows so the selection marks match each bean's select flag.
        mergingAdapter.notifyDataSetChanged();
    }
}
