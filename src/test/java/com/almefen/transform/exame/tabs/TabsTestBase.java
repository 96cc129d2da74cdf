package com.almefen.transform.exame.tabs;

import android.app.Application;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.almefen.transform.exame.TestServer;
import com.almefen.transform.exame.base.MyApplication;
import com.almefen.transform.exame.bean.ActivateBean;
import com.almefen.transform.exame.bean.BaseBean;
import com.almefen.transform.exame.bean.FileBean;
import com.almefen.transform.exame.constant.ParamUtil;
import com.almefen.transform.exame.help.SharedPreferenceHelper;
import com.almefen.transform.exame.netdata.httpdata.HttpData;
import com.almefen.transform.exame.ui.MainActivity;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Activates a fresh device as the splash does, then drives the real main window. */
public abstract class TabsTestBase {
    protected Application app;
    protected String userId;

    @Before
    public void signIn() {
        TestServer.start();
        app = RuntimeEnvironment.getApplication();
        MyApplication.IsVip = false;
        MyApplication.userBean = null;
        Map<String, Object> map = new HashMap<>();
        map.put("deviceNumber", "tabs-" + System.nanoTime());
        map.put("userId", "0");
        HttpData.getInstance().getSplash(ParamUtil.getParam(map), observer(b -> MyApplication.userBean = b));
        assertTrue(TestServer.waitFor(() -> MyApplication.userBean != null));
        userId = MyApplication.userBean.getUserId() + "";
        SharedPreferenceHelper.saveUserID(app, userId);
    }

    /** Registers a file for the signed-in user; a local file is written when exists is set. */
    protected String addFile(String name, int type, int duration, boolean exists) throws Exception {
        File f = new File(app.getFilesDir(), name);
        if (exists) Files.write(f.toPath(), new byte[2048]);
        Map<String, Object> map = new HashMap<>();
        map.put("fileName", name);
        map.put("filePath", f.getPath());
        map.put("fileSize", 2);
        map.put("duration", duration);
        map.put("type", type);
        map.put("userId", userId);
        boolean[] done = new boolean[1];
        HttpData.getInstance().getFile(ParamUtil.getParam(map), observer((BaseBean b) -> done[0] = true));
        assertTrue(TestServer.waitFor(() -> done[0]));
        return f.getPath();
    }

    /** The file library as the server holds it now. */
    protected List<FileBean.FileListBean> library() {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        Object[] out = new Object[1];
        HttpData.getInstance().getFileLibrary(ParamUtil.getParam(map), observer((FileBean b) -> out[0] = b.getFileList()));
        assertTrue(TestServer.waitFor(() -> out[0] != null));
        @SuppressWarnings("unchecked") List<FileBean.FileListBean> list = (List<FileBean.FileListBean>) out[0];
        return list;
    }

    protected MainActivity openMain() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @SuppressWarnings("unchecked")
    protected <T extends Fragment> T tab(MainActivity a, Class<T> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return (T) f;
        return null;
    }

    protected static View row(RecyclerView rv, int position) {
        TestServer.waitFor(() -> rv.findViewHolderForAdapterPosition(position) != null);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Clicks, then lets the main looper run (ButterKnife drops a second click within one frame). */
    protected static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks a view guarded by Utils.isFastClick (clicks less than half a second apart are dropped). */
    protected static void slowClick(View v) throws InterruptedException {
        Thread.sleep(550);
        click(v);
    }

    interface Next<T> {
        void on(T t);
    }

    static <T> Observer<T> observer(Next<T> next) {
        return new Observer<T>() {
            public void onCompleted() {
            }

            public void onError(Throwable e) {
                throw new AssertionError(e);
            }

            public void onNext(T t) {
                next.on(t);
            }
        };
    }
}
