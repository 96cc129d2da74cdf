/*
 * Settings screen that shows the app version and routes taps to the about page, channel-specific
 * privacy and user-agreement pages, logout, and an update check. On the update path, UpdateApp
 * asks the server for the version status. showUpdateDialog then offers the update, downloadApkFile
 * fetches the package into Constant.UPDATE_DIR as voice.apk, and isSignedAsThisApp checks it.
 * checkIsAndroidO then either installs it or sends the user to the unknown-sources setting. When
 * the user returns from that setting, onActivityResult reads the same fixed file path and checks
 * it again before installing, so the folder and file name must stay in step between
 * downloadApkFile and onActivityResult.
 */
package com.almefen.transform.exame.ui.me;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.aip.asrwakeup3.core.util.FileUtil;
import com.almefen.transform.exame.BuildConfig;
import com.almefen.transform.exame.R;
import com.almefen.transform.exame.base.BaseActivity;
import com.almefen.transform.exame.bean.UpdateBean;
import com.almefen.transform.exame.constant.ChatApi;
import com.almefen.transform.exame.constant.Constant;
import com.almefen.transform.exame.constant.ParamUtil;
import com.almefen.transform.exame.event.ExitEvent;
import com.almefen.transform.exame.help.SharedPreferenceHelper;
import com.almefen.transform.exame.netdata.httpdata.HttpData;
import com.almefen.transform.exame.ui.login.LoginActivity;
import com.almefen.transform.exame.util.LogUtil;
import com.almefen.transform.exame.util.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

import rx.Observer;

/**
 * 设置
 */
public class SettingActivity extends BaseActivity {

    /**
     * Assigned by SettingActivity_ViewBinding, which is why these fields cannot be private.
     */
    @BindView(R.id.title_tv_title)
    TextView mTitle;
    @BindView(R.id.check_tv)
    TextView mCheckTv;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initData() {
        mTitle.setText("设置");

        // When the build has no version name, mCheckTv keeps whatever text the layout gives it.
        if (!TextUtils.isEmpty(BuildConfig.VERSION_NAME)) {
            mCheckTv.setText(BuildConfig.VERSION_NAME);
        }
    }

    /**
     * One handler for all six bound views, called by SettingActivity_ViewBinding through a
     * debouncing listener. A single Intent is built up front and each branch sets its own target,
     * so branches that do not navigate simply drop it.
     */
    @OnClick({R.id.title_layout_back, R.id.check_rl,R.id.login_out,
            R.id.about_me_layout, R.id.private_agree_layout, R.id.private_user_agree_layout

    })
    void OnClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.title_layout_back:
                finish();
                break;
            case R.id.check_rl://检查更新
                UpdateApp();
                break;
            case R.id.about_me_layout://关于我们

                intent.setClass(this, AboutMeActivity.class);
                startActivity(intent);
                break;

            case R.id.private_agree_layout://隐私政策
                intent.setClass(getApplicationContext(), HelpCenterActivity.class);
                // The asset page depends on ChatApi.channelid: "1010" and "1002" each get their
                // own file, and any other value falls back to the default page; equals is called
                // on channelid, so it must not be null here.
                if (ChatApi.channelid.equals("1010")){
                    intent.putExtra("url", "file:///android_asset/xiaoBinPrivacy2.html");
                    intent.putExtra("title", "隐私政策");
                }  else if (ChatApi.channelid.equals("1002")){
                    intent.putExtra("url", "file:///android_asset/xiaoBinPrivacy3.html");
                    intent.putExtra("title", "隐私政策");
                } else {
                    intent.putExtra("url", "file:///android_asset/xiaoBinPrivacy.html");
                    intent.putExtra("title", "隐私政策");
                }
                startActivity(intent);
                break;
            case R.id.private_user_agree_layout://用户协议
                intent.setClass(getApplicationContext(), HelpCenterActivity.class);
                // The user-agreement asset is chosen by the same channel values.
                if (ChatApi.channelid.equals("1010")) {
                    intent.putExtra("url", "file:///android_asset/user_agreement.html");

                } else if (ChatApi.channelid.equals("1002")) {
                    intent.putExtra("url", "file:///android_asset/user_agreement3.html");

                } else {
                    intent.putExtra("url", "file:///android_asset/user_agreement2.html");

                }
                // The title is set once after the branches because it is the same for every
                // channel.
                intent.putExtra("title", "用户协议");
                startActivity(intent);
                break;
            case R.id.login_out://退出登录
                // Logout stores "0" as the user ID, opens the login screen and finishes this one,
                // then posts ExitEvent(true) on the default EventBus so any subscribed screens can
                // react.
                SharedPreferenceHelper.saveUserID(SettingActivity.this, "0");
                intent.setClass(this, LoginActivity.class);
                startActivity(intent);

                finish();
                EventBus.getDefault().post(new ExitEvent(true));
                break;
        }
    }

    /**
     * Sends the stored user ID, wrapped by ParamUtil.getParam, to the update endpoint. A status of
     * 1 or 2 opens the update dialog, any other status shows an up-to-date tip, and a request
     * error shows a failure tip.
     */
    private void UpdateApp() {

        Map<String, String> params = new HashMap<>();
        params.put("userId", SharedPreferenceHelper.getUerID(this));
        HttpData.getInstance().getUpdateApp(ParamUtil.getParam(params),new Observer<UpdateBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.showTip("绑定失败");
            }

            @Override
            public void onNext(UpdateBean baseBean) {

                // Example: status 1 or 2 shows the dialog, while status 0 or 3 reports that the
                // app is current.
                if (baseBean.getVerStatus() == 1 || baseBean.getVerStatus() == 2) {
                    showUpdateDialog(baseBean);
                } else {
                    ToastUtil.showTip("已是最新版本");
                }
            }
        });


    }

    /**
     * Builds a full-width dialog that cannot be cancelled. Status 2 hides the dismiss button, so
     * the update button is the only way forward; status 1 keeps the dismiss button visible and
     * wired to close the dialog.
     */
    private void showUpdateDialog(UpdateBean baseBean) {

        Dialog mDialog = new Dialog(this, R.style.HelpDialog);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_update_layout, null);
        mDialog.setContentView(view);

        if (baseBean.getVerStatus() == 2) {
            // INVISIBLE rather than GONE keeps the hidden button's space in the layout.
            mDialog.findViewById(R.id.no_update).setVisibility(View.INVISIBLE);
        } else {
            mDialog.findViewById(R.id.no_update).setVisibility(View.VISIBLE);
            mDialog.findViewById(R.id.no_update).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                }
            });
        }
        TextView update_tv = view.findViewById(R.id.update_tv);
        mDialog.findViewById(R.id.update_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Once tapped, cancelling is locked and the button is disabled so a second tap
                // cannot start a parallel download. downloadApkFile re-enables the button on each
                // failure path so the user can retry.
                mDialog.setCancelable(false);
                update_tv.setEnabled(false);

                downloadApkFile(baseBean, mDialog, update_tv);
            }
        });

        // The dialog is widened to the full screen width in pixels, read from the default display.
        Point point = new Point();
        this.getWindowManager().getDefaultDisplay().getSize(point);
        Window window = mDialog.getWindow();
        if (null != window) {
            window.getAttributes().width = point.x;
            window.setGravity(Gravity.CENTER);
        }
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setCancelable(false);
        // A dialog is not shown for an activity that is already finishing, because its window is
        // going away.
        if (!this.isFinishing()) {
            mDialog.show();
        }

    }

    /**
     * 下载apk文件
     */
    private void downloadApkFile(UpdateBean baseBean, Dialog mDialog, TextView updateTv) {
        // Downloads the package to Constant.UPDATE_DIR as voice.apk. Each early return re-enables
        // the update button that the click handler disabled, while the dialog itself stays open.
        final String downUrl = baseBean.getDownUrl();
        if (TextUtils.isEmpty(downUrl)) {
            ToastUtil.showTip("更新失败");
            updateTv.setEnabled(true);
            return;
        }
        // The parent directory is created first, because mkdir creates only one level; a failure
        // here stops the download.
        File file = new File(FileUtil.YCHAT_DIR);
        if (!file.exists()) {
            if (!file.mkdir()) {
                updateTv.setEnabled(true);
                return;
            }
        }
        File temp = new File(Constant.UPDATE_DIR);
        if (!temp.exists()) {
            if (!temp.mkdir()) {
                updateTv.setEnabled(true);
                return;
            }
        } else {
            // An existing update directory is passed to FileUtil.deleteSingleFile before the new
            // download starts.
            FileUtil.deleteSingleFile(temp.getPath());
        }
        OkHttpUtils//
                .get()//
                .url(downUrl)
                .build()
                .execute(new FileCallBack(Constant.UPDATE_DIR, "voice.apk") {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        updateTv.setEnabled(true);
                    }

                    @Override
                    public void inProgress(float progress, long total, int id) {
                        super.inProgress(progress, total, id);
                        // progress is treated as a fraction: 0.375 becomes (int) 37.5 = 37, shown
                        // as "37%" on the update button.
                        String s = (int) (progress * 100) + "%";
                        updateTv.setText(s);
                    }

                    @Override
                    public void onResponse(File apkFile, int id) {
                        try {
                            // The dialog is dismissed before validation so it closes whether the
                            // package is accepted or rejected; the catch path dismisses it again
                            // for exceptions.
                            mDialog.dismiss();

                            // Only an existing regular file whose package name and signature set
                            // match this app reaches the install step; anything else reports
                            // failure.
                            if (apkFile != null && apkFile.exists() && apkFile.isFile()
                                    && isSignedAsThisApp(apkFile)) {

                                checkIsAndroidO(apkFile);

                            } else {
                                ToastUtil.showTip("更新失败");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            mDialog.dismiss();
                            LogUtil.i(e.getMessage() + "");
                            ToastUtil.showTip("更新失败");
                        }
                    }
                });
    }

    /**
     * 校验安装包的包名与签名是否与当前应用一致
     */
    private boolean isSignedAsThisApp(File apkFile) {
        // Reads the archive's package name and signatures and compares them with the installed
        // app's. Returns false when the archive cannot be parsed, has no signatures or names a
        // different package, or when any lookup throws.
        try {
            PackageManager pm = getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(apkFile.getPath(), PackageManager.GET_SIGNATURES);
            if (archive == null || archive.signatures == null || archive.signatures.length == 0
                    || !getPackageName().equals(archive.packageName)) {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            if (installed.signatures == null || installed.signatures.length == 0) {
                return false;
            }
            // Comparing as sets ignores order and repeated entries: archive [A, B] matches
            // installed [B, A], while [A] does not match [A, B].
            return new HashSet<>(Arrays.asList(archive.signatures))
                    .equals(new HashSet<>(Arrays.asList(installed.signatures)));
        } catch (Exception e) {
            LogUtil.i(e.getMessage() + "");
            return false;
        }
    }

    //检查8.0的安装权限
    private void checkIsAndroidO(File apkFile) {
        // From API 26, installing from this app needs the per-app unknown-sources grant. Without
        // it the user is sent to the permission dialog first, and the install resumes in
        // onActivityResult.
        if (Build.VERSION.SDK_INT >= 26) {
            boolean b = getPackageManager().canRequestPackageInstalls();
            LogUtil.i("=====" + "未知来源安装权限: " + b);
            if (b) {
                installApk(apkFile);
            } else {
                showUnkownPermissionDialog();
            }
        } else {
            installApk(apkFile);
        }
    }

    /**
     * 安装应用
     */
    private void installApk(File apkFile) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // From API 24 a file URI cannot be handed to another app, so the file is shared through
        // FileProvider with a read grant; the authority string must match the provider this app
        // declares, or getUriForFile throws.
        if (Build.VERSION.SDK_INT >= 24) { //判读版本是否在7.0以上
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri apkUri = FileProvider.getUriForFile(getApplicationContext(), getPackageName() + ".TTFileProvider", apkFile);
            //添加这一句表示对目标应用临时授权该Uri所代表的文件
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
        }
        startActivity(intent);
    }

    /**
     * 显示请求未知来源权限对话框
     */
    private void showUnkownPermissionDialog() {
        // Unlike the update dialog, this one can still be cancelled with the back key; only
        // outside touches are ignored.
        Dialog mDialog = new Dialog(this, R.style.HelpDialog);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_set_unkown_permission_layout, null);
        setUnkownDialogView(view, mDialog);
        mDialog.setContentView(view);
        Point point = new Point();
        this.getWindowManager().getDefaultDisplay().getSize(point);
        Window window = mDialog.getWindow();
        if (null != window) {
            window.getAttributes().width = point.x;
            window.setGravity(Gravity.CENTER);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        mDialog.setCanceledOnTouchOutside(false);
        if (!this.isFinishing()) {
            mDialog.show();
        }

    }

    /**
     * Wires the two buttons: cancel just closes the dialog, while set opens the unknown-sources
     * settings page for a result with request code 10086, the code onActivityResult checks.
     */
    private void setUnkownDialogView(View view, Dialog mDialog) {
        view.findViewById(R.id.cancel_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });

        view.findViewById(R.id.set_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The settings action exists only from API 26; on older versions the button just
                // closes the dialog.
                if (Build.VERSION.SDK_INT >= 26) {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
                    startActivityForResult(intent, 10086);
                }
                mDialog.dismiss();
            }
        });
    }

    /**
     * Back from the unknown-sources settings: the downloaded package is installed once the
     * permission is granted.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        File apkFile = new File(Constant.UPDATE_DIR, "voice.apk");
        // canRequestPackageInstalls needs API 26. It is reached only when requestCode is 10086,
        // which is sent only from API 26, because && stops at the first false test. The file on
        // disk is signature-checked again before installing.
        if (requestCode == 10086 && getPackageManager().canRequestPackageInstalls() && isSignedAsThisApp(apkFile)) {
            installApk(apkFile);
        }
    }
}
