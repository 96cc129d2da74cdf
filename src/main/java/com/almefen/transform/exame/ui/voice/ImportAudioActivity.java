/*
 * Lists audio files found on external storage, sorted into WeChat, QQ, system-recording and other
 * tabs, and sends a chosen file's name, path, size and duration to the server through FilePresent.
 * A background thread walks the storage tree with getAllFiles and fills four shared lists, then
 * messages mHandler, which sorts them newest first on the main thread, shows the WeChat list and
 * writes the tab counts. Tapping a row checks login and VIP state before importing; non-members
 * also need the isTimesLimit flag set by getVisit(2) and a file of at most 200 MB. The "全部文件"
 * button opens the system picker, and onActivityResult validates the picked file before importing
 * it after a short delay. A successful import reaches newDatas, which broadcasts ExitEvent and
 * closes the screen two seconds later.
 */
package com.almefen.transform.exame.ui.voice;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.aip.asrwakeup3.core.util.FileUtil;
import com.almefen.transform.exame.R;
import com.almefen.transform.exame.adapter.ImportFileAdapter;
import com.almefen.transform.exame.base.BaseActivity;
import com.almefen.transform.exame.base.BaseView;
import com.almefen.transform.exame.base.MyApplication;
import com.almefen.transform.exame.bean.BaseBean;
import com.almefen.transform.exame.bean.HomeBean;
import com.almefen.transform.exame.bean.VisitBean;
import com.almefen.transform.exame.constant.ParamUtil;
import com.almefen.transform.exame.event.ExitEvent;
import com.almefen.transform.exame.event.VipEvent;
import com.almefen.transform.exame.help.SharedPreferenceHelper;
import com.almefen.transform.exame.mvp.file.present.FilePresent;
import com.almefen.transform.exame.netdata.httpdata.HttpData;
import com.almefen.transform.exame.ui.login.LoginActivity;
import com.almefen.transform.exame.ui.me.OpenMembersActivity;
import com.almefen.transform.exame.util.CodeUtil;
import com.almefen.transform.exame.util.ContentUriUtil;
import com.almefen.transform.exame.util.DateUtil;
import com.almefen.transform.exame.util.FileUtils;
import com.almefen.transform.exame.util.LogUtil;
import com.almefen.transform.exame.util.ToastUtil;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observer;

/**
 * Screen for importing external audio. It acts as the BaseView for its FilePresent, so import
 * results come back through newDatas, and it listens on EventBus for VipEvent between initData and
 * onDestroy.
 */
public class ImportAudioActivity extends BaseActivity implements BaseView<BaseBean> {

    /**
     * Placeholder shown in place of the list whenever the current bucket is empty; it is toggled
     * together with recyclerView so exactly one of them is visible.
     */
    @BindView(R.id.no_data_layout)
    LinearLayout mNoData;

    @BindView(R.id.title_tv_title)
    TextView title_tv_title;
    @BindView(R.id.title_tv_right)
    TextView title_tv_right;
    /**
     * Container of the right-hand title action; initData makes it visible so the "全部文件" picker
     * entry can be tapped.
     */
    @BindView(R.id.title_layout_right)
    RelativeLayout relativeLayout;

    @BindView(R.id.feed_back_msg_recycler)
    RecyclerView recyclerView;

    /**
     * Selection indicators of the four tabs. Only one is visible at a time (see tabSelected), and
     * the row click handler reads their visibility to decide which list a row position refers to.
     */
    @BindView(R.id.wx_iv)
    ImageView wx_iv;
    @BindView(R.id.qq_iv)
    ImageView qq_iv;
    @BindView(R.id.system_iv)
    ImageView system_iv;
    @BindView(R.id.other_iv)
    ImageView other_iv;

    /**
     * Tab labels that mHandler fills with the bucket sizes, capped at the text "99+".
     */
    @BindView(R.id.other_tv)
    TextView other_tv;
    @BindView(R.id.system_tv)
    TextView system_tv;
    @BindView(R.id.qq_tv)
    TextView qq_tv;
    @BindView(R.id.wx_tv)
    TextView wx_tv;

    @BindView(R.id.re_title)
    View re_title;

    /**
     * Shared by all four tabs; OnClick swaps in the list of the selected tab with notifyAdapter.
     */
    ImportFileAdapter importFileAdapter;
    private LinearLayoutManager mLinearLayoutManager;

    /**
     * Set only by a response to getVisit(2): true when the server reports getIsTimesLimit() == 0.
     * A non-member may import a listed file only while it is true, and it starts false so the
     * first tap without such a response shows the warning dialog.
     */
    private boolean isTimesLimit = false;

    /**
     * Free-time value from the latest getVisit response of either type; the shown code stores it
     * but does not read it.
     */
    private int freeTime;

    /**
     * Folder of the last QQ or WeChat audio found by the scans, taken as the path up to its final
     * slash.
     */
    private String QQFilePath;
    private String WxFilePath;

    /**
     * Member-limit dialog kept in a field so onViewEvent can dismiss it once a VipEvent reports
     * membership.
     */
    Dialog WarningDialog;

    /**
     * WeChat bucket: filled by the scan threads, sorted in mHandler, and also the list shown
     * first.
     */
    private List<HomeBean.UserFileListBean> listBeans;
    /**
     * QQ bucket; GetQQVideoFileName may also replace its contents.
     */
    private List<HomeBean.UserFileListBean> listBeans2;
    /**
     * System recordings bucket, for files whose folder path contains "/sounds" in the scan.
     */
    private List<HomeBean.UserFileListBean> listBeans3;
    /**
     * Catch-all bucket for audio that matches none of the other three folder rules.
     */
    private List<HomeBean.UserFileListBean> listBeans4;

    /**
     * Absolute path of the file chosen in the system picker; reset to null for each result and
     * read later by the no-argument getAddFile.
     */
    private String path;

    /**
     * Duration in whole seconds of the picked file, written by onActivityResult before the delayed
     * no-argument getAddFile reads it.
     */
    int Duration;

    FilePresent filePresent;

    @Override
    protected int getLayoutId() {

        return R.layout.activity_import_audio;
    }

    /**
     * Sets up lists, title, adapter and presenter, and queues the usage check for non-members. The
     * four lists are created here and the scan thread adds to them, so they must exist before
     * getAllFiles runs.
     */
    @Override
    protected void initData() {
        // Registration is paired with the unregister in onDestroy; without it onViewEvent would
        // never receive VipEvent.
        EventBus.getDefault().register(this);
        listBeans = new ArrayList<>();
        listBeans2 = new ArrayList<>();
        listBeans3 = new ArrayList<>();
        listBeans4 = new ArrayList<>();

        title_tv_title.setText("导入外部音频");
        title_tv_right.setText("全部文件");
        relativeLayout.setVisibility(View.VISIBLE);

        importFileAdapter = new ImportFileAdapter(this);
        mLinearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLinearLayoutManager);
        recyclerView.setAdapter(importFileAdapter);
        filePresent = new FilePresent(this);
        // Row taps: a user ID of "0" is treated as not logged in and opens LoginActivity.
        // Otherwise getVisit(2) is requested and the row is resolved against the list of the tab
        // whose indicator is visible.
        importFileAdapter.setOnItemClickListener(new ImportFileAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(int position) {
                if (SharedPreferenceHelper.getUerID(ImportAudioActivity.this).equals("0")) {
                    Intent intent = new Intent();
                    intent.setClass(ImportAudioActivity.this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    // The response to this call refreshes isTimesLimit for later taps; the check
                    // below reads whatever value is already stored.
                    getVisit(2);

                    HomeBean.UserFileListBean userFileListBean = null;
                    // The position only indexes correctly if the adapter currently holds the same
                    // list as the visible indicator's tab, which OnClick keeps in step by calling
                    // tabSelected and notifyAdapter together.
                    if (qq_iv.getVisibility() == View.VISIBLE) {
                        userFileListBean = listBeans2.get(position);
                    } else if (wx_iv.getVisibility() == View.VISIBLE) {
                        userFileListBean = listBeans.get(position);

                    } else if (system_iv.getVisibility() == View.VISIBLE) {
                        userFileListBean = listBeans3.get(position);

                    } else if (other_iv.getVisibility() == View.VISIBLE) {
                        userFileListBean = listBeans4.get(position);
                    }

                    if (MyApplication.IsVip) { //是vip直接导入

                        getAddFile(userFileListBean);
                    } else {// 非VIP
                        // Non-members pass only when isTimesLimit is true and the size converted
                        // by byteToMB2 is at most 200; for example a 150 MB file is imported, a
                        // 250 MB file opens the warning dialog, as does any file while
                        // isTimesLimit is false.
                        if (isTimesLimit && FileUtil.byteToMB2(userFileListBean.getFileSize()) <= 200)
                            getAddFile(userFileListBean);
                        else
                            showWarningDialog(1);
                    }
                }
            }
        });
        // Members skip the usage query; type 1 only refreshes freeTime and leaves isTimesLimit
        // unchanged.
        if (!MyApplication.IsVip) {
            getVisit(1);
        }

        // Starts on the WeChat tab to match the list mHandler hands to the adapter; the loading
        // dialog stays until mHandler gets the scan's completion message.
        tabSelected(wx_iv);
        showLoadingDialog();
    }

    /**
     * Scans the whole external storage off the main thread, since walking every folder can take
     * long, and reports completion through mHandler.
     */
    @Override
    protected void initView() {
        Runnable TestThread = new Runnable() {

            @Override
            public void run() {
                // Starts from the root of external storage; getAllFiles recurses from here into
                // every readable subfolder.
                String path = Environment.getExternalStorageDirectory().getPath();
                getAllFiles(path);
                // what = 2 is any value other than 1, which is what mHandler needs to sort the
                // lists and refresh the UI.
                Message msg = new Message();
                msg.what = 2;
                mHandler.sendMessage(msg);
            }
        };

        Thread numberThread = new Thread(TestThread);
        numberThread.start();
    }

    /**
     * Reads .mp3, .wav and .m4a files from one folder, measures each with MediaPlayer, then
     * rebuilds the QQ bucket from them and sorts it newest first.
     */
    public void GetQQVideoFileName(String path) {

        File f = new File(path);
        List<HomeBean.UserFileListBean> listBeans = new ArrayList<>();
        File[] files = f.listFiles();
        // When the folder is missing or empty it retries with the QQ receive folder under external
        // storage.
        if (!f.exists() || files.length <= 0) {
            GetQQVideoFileName(Environment.getExternalStorageDirectory().getPath() + "/Tencent/QQfile_recv");
        } else {
            // Only plain files in this folder are examined; subfolders are not entered.
            for (int i = 0; i < files.length; i++) {
                //如果不是文件夹，而是文件
                if (!files[i].isDirectory()) {
                    // Extension matching is case-insensitive after trimming, so " Song.MP3"
                    // qualifies.
                    String getName = files[i].getName();
                    // 判断文件是否以.mp3、.wav或.m4a结尾
                    if (getName.trim().toLowerCase().endsWith(".mp3") || getName.trim().toLowerCase().endsWith(".wav") || getName.trim().toLowerCase().endsWith(".m4a")) {
                        //调用系统的MediaPlayer工具类
                        MediaPlayer mediaPlayer = new MediaPlayer();
                        // prepare() is needed before getDuration() can report a length; an
                        // IOException ends the whole call, leaving the QQ bucket as it was.
                        try {
                            //MediaPlayer获取音乐资源文件
                            mediaPlayer.setDataSource(files[i].getAbsolutePath());
                            //准备播放
                            mediaPlayer.prepare();
                        } catch (IOException e) {
                            e.printStackTrace();
                            return;
                        }
                        HomeBean.UserFileListBean data = new HomeBean.UserFileListBean();

                        // The file's modification time stands in as its creation time, formatted
                        // as yyyy-MM-dd HH:mm:ss so parseDate can read it back when sorting.
                        long timedate = files[i].lastModified();
                        data.setFileName(getName);
                        data.setCreateTime(DateUtil.getDateToString(timedate, "yyyy-MM-dd HH:mm:ss"));
                        try {
                            data.setFileSize(FileUtil.getFileSize(new File(files[i].getAbsolutePath())));
                        } catch (Exception e) {
                            e.printStackTrace();
                            return;
                        }

                        // MediaPlayer reports milliseconds; integer division keeps whole seconds,
                        // e.g. 125400 ms becomes 125.
                        data.setDuration(mediaPlayer.getDuration() / 1000);
                        data.setFilePath(files[i].getAbsolutePath());
                        listBeans.add(data);
                        mediaPlayer.reset();
                    }
                }
            }

            // A scanned item is kept as soon as any entry already in listBeans2 has a different
            // path; with an empty listBeans2 the inner loop never runs and nothing is kept.
            List<HomeBean.UserFileListBean> listBeans1 = new ArrayList<>();
            for (HomeBean.UserFileListBean data : listBeans
            ) {
                for (HomeBean.UserFileListBean uData : this.listBeans2
                ) {
                    if (data.getFilePath().equals(uData.getFilePath())) {
                        LogUtil.d("text", data.getFileName() + "相同" + uData.getFileName());
                    } else {
                        LogUtil.d("text", data.getFileName() + "不相同" + uData.getFileName());
                        listBeans1.add(data);
                        break;
                    }

                }
            }

            // The QQ bucket is replaced in place rather than reassigned, so any holder of the same
            // list object sees the new contents.
            this.listBeans2.clear();
            this.listBeans2.addAll(listBeans1);
            // Same descending order as in mHandler: a file stamped one hour later sorts ahead of
            // the earlier one.
            Collections.sort(this.listBeans2, new Comparator<HomeBean.UserFileListBean>() {
                @Override
                public int compare(HomeBean.UserFileListBean arg0, HomeBean.UserFileListBean arg1) {

                    Date date0 = parseDate(arg0.getCreateTime());
                    Date date1 = parseDate(arg1.getCreateTime());
                    if (date0.before(date1)) {
                        return 1;
                    } else if (date1.equals(date0)) {
                        return 0;
                    } else {
                        return -1;
                    }
                }
            });
        }

    }

    /**
     * Parses the yyyy-MM-dd HH:mm:ss text written by the scans back into a Date; a string in any
     * other form is logged and null is returned.
     */
    public Date parseDate(String time) {
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date d = null;
        try {
            // SimpleDateFormat is not thread-safe, so a new one is made for every call instead of
            // sharing one.
            d = sf.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return d;
    }

    /**
     * 创建Handler对象
     **/
    private Handler mHandler = new Handler() {// 回调 等待process线程结束后执行
        // Runs on the thread that created the handler, the activity's main thread, so views can be
        // touched here after the scan thread has finished filling the lists.
        public void handleMessage(Message msg) {
            // Only messages whose what is not 1 trigger the refresh; the scan sends 2.
            if (msg.what != 1) {
                // Each comparator returns 1 when the first item is older, giving newest-first
                // order; for example items from 09:00 and 10:00 the same day end up as 10:00 then
                // 09:00.
                Collections.sort(listBeans, new Comparator<HomeBean.UserFileListBean>() {
                    @Override
                    public int compare(HomeBean.UserFileListBean arg0, HomeBean.UserFileListBean arg1) {

                        Date date0 = parseDate(arg0.getCreateTime());
                        Date date1 = parseDate(arg1.getCreateTime());
                        if (date0.before(date1)) {
                            return 1;
                        } else if (date1.equals(date0)) {
                            return 0;
                        } else {
                            return -1;
                        }
                    }
                });
                Collections.sort(listBeans2, new Comparator<HomeBean.UserFileListBean>() {
                    @Override
                    public int compare(HomeBean.UserFileListBean arg0, HomeBean.UserFileListBean arg1) {

                        Date date0 = parseDate(arg0.getCreateTime());
                        Date date1 = parseDate(arg1.getCreateTime());
                        if (date0.before(date1)) {
                            return 1;
                        } else if (date1.equals(date0)) {
                            return 0;
                        } else {
                            return -1;
                        }
                    }
                });
                Collections.sort(listBeans3, new Comparator<HomeBean.UserFileListBean>() {
                    @Override
                    public int compare(HomeBean.UserFileListBean arg0, HomeBean.UserFileListBean arg1) {

                        Date date0 = parseDate(arg0.getCreateTime());
                        Date date1 = parseDate(arg1.getCreateTime());
                        if (date0.before(date1)) {
                            return 1;
                        } else if (date1.equals(date0)) {
                            return 0;
                        } else {
                            return -1;
                        }
                    }
                });
                Collections.sort(listBeans4, new Comparator<HomeBean.UserFileListBean>() {
                    @Override
                    public int compare(HomeBean.UserFileListBean arg0, HomeBean.UserFileListBean arg1) {

                        Date date0 = parseDate(arg0.getCreateTime());
                        Date date1 = parseDate(arg1.getCreateTime());
                        if (date0.before(date1)) {
                            return 1;
                        } else if (date1.equals(date0)) {
                            return 0;
                        } else {
                            return -1;
                        }
                    }
                });
                // The WeChat list is shown first, matching tabSelected(wx_iv) in initData.
                importFileAdapter.notifyAdapter(listBeans, false);
                // The loading dialog opened in initData is closed only here, once the scan has
                // reported back.
                dismissLoadingDialog();
                if (listBeans.size() == 0) {
                    mNoData.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                } else {
                    mNoData.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                }

                // Counts above 99 are shown as "99+" so the label keeps a fixed width; 100 files
                // show "微信(99+)", 7 show "微信(7)".
                if (listBeans.size() > 99) {
                    wx_tv.setText("微信" + "(99+)");
                } else {
                    wx_tv.setText("微信" + "(" + listBeans.size() + ")");
                }

                if (listBeans2.size() > 99) {
                    qq_tv.setText("QQ" + "(99+)");
                } else {
                    qq_tv.setText("QQ" + "(" + listBeans2.size() + ")");
                }

                if (listBeans3.size() > 99) {
                    system_tv.setText("系统录音(99+)");
                } else {
                    system_tv.setText("系统录音(" + listBeans3.size() + ")");
                }

                if (listBeans4.size() > 99) {
                    other_tv.setText("其他文件(99+)");
                } else {
                    other_tv.setText("其他文件(" + listBeans4.size() + ")");
                }
            }

        }
    };

    /**
     * Success callback of FilePresent: confirms the import, broadcasts ExitEvent(false) and closes
     * the screen after 2000 ms so the toast can be read.
     */
    @Override
    public void newDatas(BaseBean data) {
        ToastUtil.showTip("导入成功");
        EventBus.getDefault().post(new ExitEvent(false));
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 2000);
    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void showLoadFailMsg(Throwable e) {

    }

    /**
     * Delivered on the main thread, so the dialog can be dismissed directly; only a VipEvent with
     * isVip true acts, and it leaves the dialog untouched if it is not showing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onViewEvent(VipEvent vipEvent) {

        if (vipEvent.isVip()) {
            ToastUtil.showTip("恭喜开通会员");
            if (WarningDialog != null && WarningDialog.isShowing())
                WarningDialog.dismiss();
        }
    }

    /**
     * Unregisters the subscriber added in initData so EventBus holds no reference to a destroyed
     * activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Imports a row picked from a tab. It measures the duration again with MediaPlayer and sends
     * the row's name, path and raw size with type 2 and the current user ID.
     */
    private void getAddFile(HomeBean.UserFileListBean userFileListBean) {
        Map<String, Object> map = new HashMap<>();
        // Each failure below writes a crash report through FileUtils.saveCrashInfo2File and sends
        // that file from the errorLog folder with requestPostFile, yet the upload still continues.
        MediaPlayer mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(userFileListBean.getFilePath());
            mediaPlayer.prepare();

        } catch (IOException e) {
            e.printStackTrace();
            String name = FileUtils.saveCrashInfo2File(e);
            LogUtil.d("==--", name + e.getMessage());
            requestPostFile(Environment.getExternalStorageDirectory() + "/errorLog/" + name);
        }
        // Starts at 0 so a file whose length cannot be read is sent with a duration of 0 seconds.
        int Duration = 0;
        try {
            Duration = mediaPlayer.getDuration() / 1000;
        } catch (Exception e) {
            String name = FileUtils.saveCrashInfo2File(e);
            LogUtil.d("==--", name + e.getMessage());
            requestPostFile(Environment.getExternalStorageDirectory() + "/errorLog/" + name);
        }
        // Released as soon as the duration is known; the player is only used for measuring.
        mediaPlayer.release();
        map.put("chinese", "");
        LogUtil.d("==--", Duration + "时长");
        map.put("duration", Duration);
        map.put("english", "");
        map.put("fileName", userFileListBean.getFileName());
        map.put("filePath", userFileListBean.getFilePath());
        map.put("fileSize", userFileListBean.getFileSize());
        map.put("type", 2);
        map.put("userId", SharedPreferenceHelper.getUerID(this));
        // ParamUtil.getParam packs the map into the request body; the outcome comes back to
        // newDatas.
        filePresent.getFile(ParamUtil.getParam(map));
    }

    /**
     * Imports the file chosen in the system picker, using the path and Duration fields set by
     * onActivityResult, so it must run only after them.
     */
    private void getAddFile() {
        Map<String, Object> map = new HashMap<>();
        map.put("chinese", "");
        map.put("duration", Duration);
        map.put("english", "");
        // The size is converted with byteToMB here, whereas the row import passes the size stored
        // in the row bean.
        map.put("fileName", FileUtil.getFileNameWithSuffix(path));
        map.put("filePath", path);
        try {
            // If the size cannot be read, the fileSize key is left out and the request still goes
            // out.
            map.put("fileSize", FileUtil.byteToMB(FileUtil.getFileSize(new File(path))));
        } catch (Exception e) {
            e.printStackTrace();
        }
        map.put("type", 2);
        map.put("userId", SharedPreferenceHelper.getUerID(this));
        filePresent.getFile(ParamUtil.getParam(map));
    }

    /**
     * Title and tab clicks. Each tab case shows or hides the empty view, loads its list into the
     * shared adapter and moves the indicator; all three steps are needed for the row click to find
     * the right item.
     */
    @OnClick({R.id.wx_layou, R.id.qq_layout, R.id.system_layout, R.id.other_layout, R.id.title_layout_back, R.id.title_tv_right})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.title_layout_back:
                finish();
                break;
            case R.id.title_tv_right:
                // Any type and only openable content are requested; the file type is checked after
                // return in onActivityResult.
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("*/*");//设置类型，我这里是任意类型，任意后缀的可以这样写。
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                // The result arrives in onActivityResult.
                startActivityForResult(intent, 1381);
                break;
            case R.id.wx_layou:
                isNoDate(listBeans.size());
                importFileAdapter.notifyAdapter(listBeans, false);
                tabSelected(wx_iv);
                break;
            case R.id.qq_layout:
                tabSelected(qq_iv);
                isNoDate(listBeans2.size());
                importFileAdapter.notifyAdapter(listBeans2, false);
                break;
            case R.id.system_layout:
                isNoDate(listBeans3.size());
                tabSelected(system_iv);
                importFileAdapter.notifyAdapter(listBeans3, false);
                break;
            case R.id.other_layout:
                isNoDate(listBeans4.size());
                tabSelected(other_iv);
                importFileAdapter.notifyAdapter(listBeans4, false);
                break;
        }
    }

    /**
     * Handles a picked file: turns the Uri into a path, accepts audio under 200 MB, measures its
     * duration, then imports it after a delay; anything else shows the contact dialog and uploads
     * the file. The request code is not checked, so every RESULT_OK result takes this path.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Cleared first so a failed resolution cannot reuse the path from an earlier pick.
            path = null;

            Uri uri = data.getData();
            if (null != uri) {

                try {
                    path = ContentUriUtil.getFileAbsolutePath(this, uri);

                } catch (Exception e) {
                    e.printStackTrace();
                    String name = FileUtils.saveCrashInfo2File(e);
                    LogUtil.d("==--", name + e.getMessage());
                    requestPostFile(Environment.getExternalStorageDirectory() + "/errorLog/" + name);
                }
            }
            // Covers a missing Uri as well as a resolution failure.
            if (path == null) {
                ToastUtil.showTip("无法识别文件");
                return;
            }
            LogUtil.d("==--", path);
            // The name is the part after the last slash; a path with no slash gives the whole
            // path.
            String fileName = path.substring(path.lastIndexOf("/") + 1);
            float size = 0;
            try {
                // Stays 0 when the size cannot be read, which then fails the size > 0 test below.
                size = FileUtil.byteToMB2(FileUtil.getFileSize(new File(path)));
            } catch (Exception e) {
                e.printStackTrace();
                String name = FileUtils.saveCrashInfo2File(e);
                LogUtil.d("==--", name + e.getMessage());
                requestPostFile(Environment.getExternalStorageDirectory() + "/errorLog/" + name);
            }

            // Text after the last dot; with no dot it is the whole path, which the fileName check
            // rejects.
            String type = path.substring(path.lastIndexOf(".") + 1);
            // Accepted when the name has a dot, 0 < size < 200 and the extension is MP3, WAV, M4A
            // or AMR in any case; for example a 12.5 MB voice.M4A passes, while a 200 MB file or a
            // 0-byte file fails. No VIP or isTimesLimit check is made here.
            if (fileName.contains(".") && size < 200 && (type.equalsIgnoreCase("MP3") || type.equalsIgnoreCase("WAV") || type.equalsIgnoreCase("M4A") || type.equalsIgnoreCase("AMR")) && size > 0) {
                MediaPlayer mediaPlayer = new MediaPlayer();
                try {
                    mediaPlayer.setDataSource(path);
                    mediaPlayer.prepare();

                } catch (IOException e) {
                    e.printStackTrace();
                    String name = FileUtils.saveCrashInfo2File(e);
                    LogUtil.d("==--", name + e.getMessage());
                    requestPostFile(Environment.getExternalStorageDirectory() + "/errorLog/" + name);
                }
                try {
                    // Stored in the field read by the delayed getAddFile, in whole seconds,
                    // falling back to 0 when the duration cannot be read.
                    Duration = mediaPlayer.getDuration() / 1000;
                } catch (Exception e) {
                    Duration = 0;
                    String name = FileUtils.saveCrashInfo2File(e);
                    LogUtil.d("==--", name + e.getMessage());
                    requestPostFile(Environment.getExternalStorageDirectory() + "/errorLog/" + name);
                }
                mediaPlayer.release();

                // The import waits 1000 ms, posted on the decor view so it runs on the main
                // thread; path and Duration must stay unchanged until then.
                getWindow().getDecorView().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getAddFile();
                    }
                }, 1000);

                getVisit(2);
            } else {
                // Rejected files show the contact dialog and are uploaded by path.
                SaveVideo();
                requestPostFile(path);
            }
        }
    }

    /**
     * Shows the "file too large or invalid" notice with a button that opens the customer-service
     * chat and one that just closes.
     */
    private void SaveVideo() {

        // The dialog is shown before its window content is replaced, so the layout's views exist
        // when they are looked up below.
        final AlertDialog builder = new AlertDialog.Builder(this)
                .create();
        builder.show();
        if (builder.getWindow() == null) return;
        builder.getWindow().setContentView(R.layout.pop_user);

        TextView tv_msg = builder.findViewById(R.id.tv_msg);
        TextView btn_cancel = builder.findViewById(R.id.btn_cancle);
        TextView btn_sure = builder.findViewById(R.id.btn_sure);
        TextView tv_name = builder.findViewById(R.id.tv_name);
        if (tv_msg != null && btn_cancel != null && btn_sure != null) {
            // Both button backgrounds are cast to GradientDrawable, so the pop_user buttons must
            // use shape drawables or the cast throws.
            GradientDrawable specialDrawable = (GradientDrawable) btn_sure.getBackground();
            specialDrawable.setColor(Color.parseColor("#FF009CFE"));
            specialDrawable.setStroke(1, Color.parseColor("#FF009CFE"));

            GradientDrawable defaultDrawable = (GradientDrawable) btn_cancel.getBackground();
            defaultDrawable.setColor(Color.parseColor("#FFE7E7E7"));
            defaultDrawable.setStroke(1, Color.parseColor("#FFE7E7E7"));
            btn_cancel.setText("暂时不用");
            btn_cancel.setTextColor(Color.parseColor("#FF989898"));
            btn_sure.setText("联系客服");
            btn_sure.setTextColor(Color.parseColor("#FFFFFFFF"));
            tv_name.setText("提醒");
            tv_msg.setText("文件过大或异常，无法导入\n请联系客服！");
            btn_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    builder.dismiss();
                }
            });
            btn_sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the chat with the service number held in MyApplication.QQService
                    // before closing the dialog.
                    CodeUtil.jumpToQQ(ImportAudioActivity.this, MyApplication.QQService);
                    builder.dismiss();
                }
            });
        }


    }

    /**
     * Asks the server for usage data with classify 8 and the given type. Every response updates
     * freeTime; only type 2 updates isTimesLimit. Errors are ignored, so both fields keep their
     * last values.
     */
    public void getVisit(final int type) {
        Map<String, Object> map = new HashMap<>();
        map.put("classify", 8);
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
            public void onNext(VisitBean visitBean) {
                freeTime = visitBean.getFreeTime();
                if (type == 2) {
                    // A server value of 0 enables non-member imports from the list; any other
                    // value blocks them.
                    isTimesLimit = visitBean.getIsTimesLimit() == 0;
                }
            }

        });
    }

    /**
     * Shows a full-screen, non-cancelable membership prompt. Type 1 mentions three free uses;
     * other values mention a three-minute recording limit.
     */
    private void showWarningDialog(int type) {
        WarningDialog = new Dialog(this, R.style.HelpDialog);
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout mLinearLayout = (LinearLayout) inflater.inflate(R.layout.dialog_warning_layout, null);
        WarningDialog.setContentView(mLinearLayout);
        TextView textView = (TextView) WarningDialog.findViewById(R.id.warning_tv);
        if (type == 1) {
            textView.setText("非会员可以免费试用三次，\n开通会员将解除录制限制~");
        } else {
            textView.setText("非会员最多录制三分钟，\n开通会员将解除录制限制~");
        }

        // Opening the members screen leaves the dialog up; it is closed by the dismiss button or
        // by onViewEvent after membership is granted.
        WarningDialog.findViewById(R.id.update_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent();
                intent.setClass(ImportAudioActivity.this, OpenMembersActivity.class);
                startActivity(intent);
            }
        });
        WarningDialog.findViewById(R.id.update_tip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WarningDialog.dismiss();
            }
        });
        Window dialogWindow = WarningDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();


        // MATCH_PARENT on both sides plus a transparent background lets the inflated layout draw
        // its own dimmed backdrop over the whole screen.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Back and outside taps are disabled, so the update_tip button or a VipEvent are the only
        // ways out.
        WarningDialog.setCancelable(false);
        WarningDialog.setCanceledOnTouchOutside(false);
        WarningDialog.show();
    }

    /**
     * Recursively walks a folder and adds every non-empty .mp3, .wav, .m4a or .amr file to one of
     * the four buckets by its parent folder. Run from the scan thread, it only adds to lists, so
     * the UI sees the results after mHandler sorts them.
     */
    public void getAllFiles(String dirPath) {
        File f = new File(dirPath);
        if (!f.exists()) {//判断路径是否存在
            return;
        }

        File[] files = f.listFiles();

        // listFiles returns null for folders that cannot be read, which ends this branch instead
        // of throwing.
        if (files == null) {//判断权限
            return;
        }
        for (File _file : files) {//遍历目录
            if (_file.isFile()) {
                String getName = _file.getName();

                // The .mp3 test uses the lower-cased full path, the others the trimmed lower-cased
                // name; empty files are skipped either way.
                if (_file.length() <= 0 || (!_file.getAbsolutePath().toLowerCase().endsWith(".mp3") && !getName.trim().toLowerCase().endsWith(".wav") && !getName.trim().toLowerCase().endsWith(".m4a") && !getName.trim().toLowerCase().endsWith(".amr")))
                    continue;

                // Duration is not set in this scan, so rows from it keep the bean's default.
                HomeBean.UserFileListBean data = new HomeBean.UserFileListBean();

                long timedate = _file.lastModified();
                data.setFileName(getName);
                data.setCreateTime(DateUtil.getDateToString(timedate, "yyyy-MM-dd HH:mm:ss"));
                try {
                    data.setFileSize(FileUtil.getFileSize(new File(_file.getAbsolutePath())));
                } catch (Exception e) {

                    LogUtil.e("==--", e.getMessage() + _file.getAbsolutePath() + "qq1路径");
                    e.printStackTrace();
                }
                data.setFilePath(_file.getAbsolutePath());

                // The first matching rule wins, so a file under both /MicroMsg/Download and
                // /Sounds goes to WeChat. Matching is case-insensitive, e.g. a file in
                // ".../tencent/qqfile_recv" lands in the QQ bucket.
                if (_file.getParentFile().getAbsolutePath().toLowerCase().contains("/MicroMsg/Download".toLowerCase())) {
                    // Records the folder one level above the one being scanned.
                    WxFilePath = dirPath.substring(0, dirPath.lastIndexOf("/"));
                    listBeans.add(data);
                    LogUtil.d("==--", _file.getAbsolutePath() + "文件");

                } else if (_file.getParentFile().getAbsolutePath().toLowerCase().contains("/Tencent/QQfile_recv".toLowerCase())) {
                    listBeans2.add(data);

                } else if (_file.getParentFile().getAbsolutePath().toLowerCase().contains("/Sounds".toLowerCase())) {
                    listBeans3.add(data);

                } else {
                    listBeans4.add(data);
                }

            } else if (_file.isDirectory()) {//查询子目录
                // Any subfolder whose absolute path contains "voice" (case-sensitive) is not
                // entered; a path containing "voice2" always contains "voice" too.
                if (_file.getAbsolutePath().contains("voice2") || _file.getAbsolutePath().contains("voice"))
                    continue;
                getAllFiles(_file.getAbsolutePath());
            }
        }
    }

    /**
     * Reads .mp3, .wav and .m4a files from one folder with their durations into a list local to
     * the call; a null path returns at once.
     */
    private void GetWxVideoFileName(String path) {

        if (path == null) return;
        File f = new File(path);
        List<HomeBean.UserFileListBean> listBeans = new ArrayList<>();
        File[] files = f.listFiles();
        // Only direct children are examined, and an IOException from prepare ends the whole call.
        for (int i = 0; i < files.length; i++) {
            //如果不是文件夹，而是文件
            if (!files[i].isDirectory()) {
                String getName = files[i].getName();
                // 判断文件是否以.mp3、.wav或.m4a结尾
                if (getName.trim().toLowerCase().endsWith(".mp3") || getName.trim().toLowerCase().endsWith(".wav") || getName.trim().toLowerCase().endsWith(".m4a")) {
                    //调用系统的MediaPlayer工具类
                    MediaPlayer mediaPlayer = new MediaPlayer();
                    try {
                        //MediaPlayer获取音乐资源文件
                        mediaPlayer.setDataSource(files[i].getAbsolutePath());
                        //准备播放
                        mediaPlayer.prepare();
                    } catch (IOException e) {
                        e.printStackTrace();
                        return;
                    }
                    HomeBean.UserFileListBean data = new HomeBean.UserFileListBean();

                    long timedate = files[i].lastModified();
                    data.setFileName(getName);
                    data.setCreateTime(DateUtil.getDateToString(timedate, "yyyy-MM-dd HH:mm:ss"));

                    try {
                        data.setFileSize(FileUtil.getFileSize(new File(files[i].getAbsolutePath())));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Milliseconds from MediaPlayer become whole seconds by integer division.
                    data.setDuration(mediaPlayer.getDuration() / 1000);
                    LogUtil.d("==--", files[i].getAbsolutePath() + "qq1路径");
                    data.setFilePath(files[i].getAbsolutePath());
                    listBeans.add(data);
                    mediaPlayer.reset();
                }
            }
        }

    }

    /**
     * Fills the four buckets from the MediaStore instead of walking folders, matching file paths
     * that end in one of the given extensions.
     */
    public void getSpecificTypeOfFile(Context context, String[] extension/*文件扩展名*/) {
        Uri fileUri = MediaStore.Files.getContentUri("external");
        String[] projection = new String[]{
                MediaStore.Files.FileColumns.DATA,
                MediaStore.Files.FileColumns.TITLE
        };

        // For {".mp3", ".amr"} the selection becomes "_data LIKE ? OR _data LIKE ?" with arguments
        // "%.mp3" and "%.amr"; an empty array leaves the selection empty.
        String selection = "";
        // 扩展名作为参数传入，避免拼接进查询语句
        String[] selectionArgs = new String[extension.length];
        for (int i = 0; i < extension.length; i++) {
            if (i != 0) {
                selection = selection + " OR ";
            }
            selection = selection + MediaStore.Files.FileColumns.DATA + " LIKE ?";
            selectionArgs[i] = "%" + extension[i];
        }
        LogUtil.d("==--", selection + "");
        // Sorted by modification time ascending and read from the last row backward, so the
        // buckets are filled newest first; a null cursor ends the call.
        Cursor cursor = context.getContentResolver().query(fileUri, null, selection, selectionArgs, MediaStore.Files.FileColumns.DATE_MODIFIED + " ASC");
        if (cursor == null) return;

        /** 遍历结果集 **/
        if (cursor.moveToLast()) {
            String data;// 路径（包含文件名）
            String title;// 文件名（带扩展名）
            long _size;// 这里是要获取文件的大小
            int Duration;
            // A continue inside this do-while jumps to the moveToPrevious condition, so skipped
            // rows still advance the cursor.
            do {
                // 获取文件路径
                int dataIndex = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA);
                data = cursor.getString(dataIndex);
                // 获取文件名字
                int dirNamePathIndex = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DISPLAY_NAME);
                title = cursor.getString(dirNamePathIndex);
                // 获取文件大小
                int sizeIndex = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.SIZE);
                _size = cursor.getLong(sizeIndex);

                // getColumnIndexOrThrow throws when the cursor lacks the column, which ends the
                // scan.
                int timesindex = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DURATION);
                Duration = cursor.getInt(timesindex);

                File _file = new File(data);
                String type = data.substring(data.lastIndexOf(".") + 1);

                // Empty entries and files directly in the VoiceConversion folder under external
                // storage are skipped.
                if (_size <= 0 || _file.getParentFile().getAbsolutePath().equals(Environment.getExternalStorageDirectory().toString() + "/VoiceConversion") )
                    continue;

                HomeBean.UserFileListBean data1 = new HomeBean.UserFileListBean();

                // The date comes from the file itself rather than the MediaStore row, in the same
                // text format parseDate reads.
                long timedate = _file.lastModified();
                data1.setFileName(_file.getName());
                data1.setCreateTime(DateUtil.getDateToString(timedate, "yyyy-MM-dd HH:mm:ss"));

                data1.setFileSize(_size);
                // MediaStore durations are in milliseconds; 65000 becomes 65 seconds.
                data1.setDuration(Duration / 1000);
                LogUtil.d("==--", data + "路径" + Duration);
                data1.setFilePath(data);

                // AMR文件仅在时长大于0时保留
                if (_file.getParentFile().getAbsolutePath().contains("/tencent/MicroMsg")) {
                    // Unlike getAllFiles, these folder tests are case-sensitive, and the system
                    // bucket needs an exact match with the Sounds folder under external storage.
                    if (!type.equalsIgnoreCase("AMR") || Duration > 0) {
                        WxFilePath = data.substring(0, data.lastIndexOf("/"));
                        listBeans.add(data1);
                    }

                } else if (_file.getParentFile().getAbsolutePath().contains("/Tencent/QQfile_recv")) {

                    if (!type.equalsIgnoreCase("AMR") || Duration > 0) {
                        QQFilePath = data.substring(0, data.lastIndexOf("/"));
                        listBeans2.add(data1);
                    }

                } else if (_file.getParentFile().getAbsolutePath().equals(Environment.getExternalStorageDirectory().toString() + "/Sounds")) {
                    if (!type.equalsIgnoreCase("AMR") || Duration > 0)
                        listBeans3.add(data1);

                } else {
                    if (!type.equalsIgnoreCase("AMR") || Duration > 0)
                        listBeans4.add(data1);

                }
            } while (cursor.moveToPrevious());
        }
        // The cursor is closed after the loop to free the query's resources.
        cursor.close();
    }

    /**
     * Hides all four tab indicators and shows only the given one; the row click handler relies on
     * exactly one being visible.
     */
    private void tabSelected(ImageView view) {

        qq_iv.setVisibility(View.GONE);
        wx_iv.setVisibility(View.GONE);
        system_iv.setVisibility(View.GONE);
        other_iv.setVisibility(View.GONE);

        view.setVisibility(View.VISIBLE);

    }

    /**
     * Shows the empty-state view when the selected bucket has no items and the list otherwise.
     */
    private void isNoDate(int size) {

        if (size == 0) {
            mNoData.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            mNoData.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }
}
