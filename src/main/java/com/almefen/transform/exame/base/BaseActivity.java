/*
 * Base for screens: subclasses supply getLayoutId and may override the two init hooks, which run
 * only after the views are bound. It also offers one lazily built progress dialog that any thread
 * can show or hide, a dp-to-pixel helper, and a fire-and-forget upload of a local file to a path
 * under ChatApi.BASE_URL.
 */
package com.almefen.transform.exame.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.almefen.transform.exame.constant.ChatApi;
import com.almefen.transform.exame.util.LogUtil;

import java.io.File;
import java.io.IOException;

import butterknife.ButterKnife;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Sets the screen's layout, binds its views, then runs initData and initView.
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected Activity mActivity;
    private Dialog loadingDialog;

    protected abstract int getLayoutId();

    protected void initView() {
    }

    protected void initData() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initData();
        initView();
    }

    public int dp2px(Context context, int dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel, so 10dp at density 2.75 is
        // 27.5, plus 0.5 gives 28 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public void showLoadingDialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A finishing activity can no longer show a new window, so the show is skipped.
                if (isFinishing()) {
                    return;
                }
                // Built once and reused, so repeated calls never stack dialogs; it cannot be
                // cancelled with back.
                if (loadingDialog == null) {
                    loadingDialog = new Dialog(mActivity);
                    loadingDialog.setContentView(new ProgressBar(mActivity));
                    loadingDialog.setCancelable(false);
                }
                loadingDialog.show();
            }
        });
    }

    public void dismissLoadingDialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        });
    }

    /**
     * Uploads a file (a crash log or a file the app could not import) to the server's upload target.
     */
    public void requestPostFile(String path) {
        File file = new File(path);
        // A missing path or a directory returns without sending any request.
        if (!file.isFile()) {
            return;
        }
        Request request = new Request.Builder()
                .url(ChatApi.BASE_URL + "oss/errorLog/" + file.getName())
                .post(RequestBody.create(MediaType.parse("application/octet-stream"), file))
                .build();
        // The call runs on OkHttp's background thread. Failures are only logged, and the reply is
        // closed unread to free its connection.
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.e("requestPostFile", e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                response.close();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy so the dialog's window is not left attached to the
        // destroyed activity.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
    }
}
