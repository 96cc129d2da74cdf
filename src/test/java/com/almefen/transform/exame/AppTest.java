/*
 * Base for Robolectric tests that run the app against the in-process server replacement. Before
 * each test, signIn starts the server, resets static app state and activates a new device through
 * HttpData. send and call block on requests by pumping the main looper through until, and click,
 * next and row drive the UI the same way. Server log lines are collected statically so that
 * smsCode can read them.
 */
package com.almefen.transform.exame;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.almefen.transform.exame.base.MyApplication;
import com.almefen.transform.exame.bean.BaseBean;
import com.almefen.transform.exame.bean.FileBean;
import com.almefen.transform.exame.constant.ParamUtil;
import com.almefen.transform.exame.help.SharedPreferenceHelper;
import com.almefen.transform.exame.netdata.httpdata.HttpData;
import com.almefen.transform.exame.ui.MainActivity;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BiConsumer;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import backend.TestState;
import rx.Observer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Base of the app's tests: the server replacement, a fresh device activated as the splash does it, helpers. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * The handler below copies every message of this logger into SERVER_LOG.
     */
    private static final Logger BACKEND = Logger.getLogger("backend");
    /**
     * Copy-on-write lets smsCode iterate the list while new records are added, and because nothing
     * clears it, it holds every line logged in this class loader.
     */
    private static final List<String> SERVER_LOG = new CopyOnWriteArrayList<>();

    static {
        BACKEND.addHandler(new Handler() {
            public void publish(LogRecord r) {
                SERVER_LOG.add(r.getMessage());
            }

            public void flush() {
            }

            public void close() {
            }
        });
    }

    protected Application app;
    protected String userId;

    /** A fresh device activated as the splash does it (api/activate, t_id); audio files "play" for 2 s. */
    @Before
    public void signIn() {
        TestServer.start();
        app = RuntimeEnvironment.getApplication();
        // IsVip is static and would carry over from an earlier test's becomeMember, so each test
        // starts as a non-member.
        MyApplication.IsVip = false;
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(2000, 0));
        // The device number comes from nanoTime, so no two tests activate the same device.
        MyApplication.userBean = call(HttpData.getInstance()::getSplash, "deviceNumber", "t" + System.nanoTime(), "userId", "0");
        userId = MyApplication.userBean.getUserId() + "";
        SharedPreferenceHelper.saveUserID(app, userId);
    }

    /** Membership granted on the server, learnt by the app from the home tab's api/index. */
    protected void becomeMember() {
        // The grant on the server does not change IsVip by itself; the method waits for the flag
        // after launching MainActivity.
        TestState.grantMembership(Integer.parseInt(userId), 1);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        until(() -> MyApplication.IsVip);
        main.pause().stop().destroy();
    }

    /** One call through the app's HttpData, waited for: the reply, or the error. */
    protected static <T> Object send(BiConsumer<String, Observer<T>> api, Object... kv) {
        Map<String, Object> map = new HashMap<>();
        // kv alternates keys and values; for example, ("userId", "5", "type", 2) gives two
        // entries, and an odd count throws on the last key.
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        // The one-slot array lets the anonymous observer hand its result back; onCompleted never
        // fills it, so a call that completes without a value fails after 20 s.
        Object[] out = new Object[1];
        api.accept(ParamUtil.getParam(map), new Observer<T>() {
            public void onCompleted() {
            }

            public void onError(Throwable e) {
                out[0] = e;
            }

            public void onNext(T t) {
                out[0] = t;
            }
        });
        until(() -> out[0] != null);
        return out[0];
    }

    @SuppressWarnings("unchecked")
    protected static <T> T call(BiConsumer<String, Observer<T>> api, Object... kv) {
        Object r = send(api, kv);
        // An error reply becomes a test failure that wraps the throwable; use send to assert on
        // errors.
        if (r instanceof Throwable) throw new AssertionError((Throwable) r);
        return (T) r;
    }

    /** Registers a local file for the user (api/add/file); returns its id. */
    protected int addFile(File f, int type, int duration) {
        // fileSize is sent in whole kilobytes, so 2048 bytes gives 2, and chinese and english are
        // sent empty.
        BaseBean b = call(HttpData.getInstance()::getFile, "chinese", "", "english", "", "duration", duration,
                "fileName", f.getName(), "filePath", f.getPath(), "fileSize", f.length() / 1024, "type", type, "userId", userId);
        return b.getFileId();
    }

    protected List<FileBean.FileListBean> library() {
        return call(HttpData.getInstance()::getFileLibrary, "userId", userId).getFileList();
    }

    protected FileBean.FileListBean detail(int fileId) {
        return call(HttpData.getInstance()::getFileDetails, "fileId", fileId, "userId", userId);
    }

    /** 2 KB of zeros at that path under external storage. */
    protected static File put(String path) throws Exception {
        File f = new File(Environment.getExternalStorageDirectory(), path);
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), new byte[2048]);
        return f;
    }

    /** The code the server "sent" by SMS, read from its log. */
    protected static String smsCode(String phone) {
        // The phone goes into the regex unquoted, and the lazy .*? takes the first six-digit run
        // after it; for example, "SMS to 13800000000: code 123456" yields 123456.
        Pattern p = Pattern.compile("SMS to " + phone + ": .*?(\\d{6})");
        // The earliest matching line wins, so a phone that was sent several codes returns the
        // first code.
        for (String line : SERVER_LOG) {
            Matcher m = p.matcher(line);
            if (m.find()) return m.group(1);
        }
        throw new AssertionError("no SMS logged for " + phone);
    }

    protected MainActivity openMain() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @SuppressWarnings("unchecked")
    protected static <T extends Fragment> T tab(MainActivity a, Class<T> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return (T) f;
        return null;
    }

    /** Runs the main looper, its clock moving 100 ms a round, until the condition holds (at most 20 s). */
    protected static void until(Callable<Boolean> condition) {
        // The limit is wall time, while each round moves the looper clock 100 ms; about 2000
        // rounds of 10 ms sleep can therefore advance the app's clock about 200 s.
        long end = System.currentTimeMillis() + 20000;
        try {
            while (!condition.call()) {
                assertTrue("timed out", System.currentTimeMillis() < end);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(10);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Clicks, then lets the main looper run (ButterKnife drops a second click within one frame). */
    protected static void click(View v) {
        assertTrue(v.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screen the activity opened next (requests without one, such as for permissions, skipped), checked. */
    protected static Intent next(Activity a, Class<? extends Activity> screen) {
        Intent[] next = new Intent[1];
        // Started intents without a component are consumed and skipped, and the first intent that
        // has a component must be the expected screen.
        until(() -> (next[0] = shadowOf(a).getNextStartedActivity()) != null && next[0].getComponent() != null);
        assertEquals(screen.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    protected static View row(RecyclerView rv, int position) {
        // The holder exists only after layout reaches that position, so this waits for layout
        // before reading itemView.
        until(() -> rv.findViewHolderForAdapterPosition(position) != null);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    protected static String text(View v) {
        return ((TextView) v).getText().toString();
    }
}
