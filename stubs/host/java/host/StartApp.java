package host;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.almefen.transform.exame.constant.ChatApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.io.FileOutputStream;

import backend.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's host for the README's start command (not a test): starts the server replacement, then
 * opens the manifest's launcher activity as a tap on the icon would, accepts the first-run
 * agreement like a user, follows each screen the app opens (stopping the one it covers), and
 * prints what every screen shows (screenshots in target/screens/). -Dtaps="文件库,我的" then taps the views with those texts, in turn.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    private int shot;
    private ActivityController<? extends Activity> current;

    @Test
    public void start() throws Exception {
        BackendServer server = BackendServer.start(Integer.getInteger("port", 8089));
        ChatApi.BASE_URL = "http://127.0.0.1:" + server.port() + "/";
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = open(launch);
        for (int step = 0; step < 12 && activity != null; step++) {
            settle(3000);
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                show("dialog on " + activity.getClass().getSimpleName(), dialog.getWindow().getDecorView());
                View ok = dialog.findViewById(activity.getResources().getIdentifier("ok", "id", app.getPackageName()));
                if (ok == null) {
                    break;
                }
                System.out.println("> tap \"" + (ok instanceof TextView ? ((TextView) ok).getText() : "ok") + "\"");
                ok.performClick();
                continue;
            }
            show(activity.getClass().getSimpleName(), activity.getWindow().getDecorView());
            Intent next = shadowOf(activity).getNextStartedActivity();
            while (next != null && next.getComponent() == null) {
                next = shadowOf(activity).getNextStartedActivity();
            }
            if (next == null) {
                break;
            }
            activity = open(next);
        }
        String taps = System.getProperty("taps", "");
        for (String label : taps.isEmpty() ? new String[0] : taps.split(",")) {
            View view = find(activity.getWindow().getDecorView(), label.trim());
            while (view != null && !view.isClickable() && view.getParent() instanceof View) {
                view = (View) view.getParent();
            }
            if (view == null) {
                System.out.println("> no \"" + label + "\" on screen");
                break;
            }
            System.out.println("> tap \"" + label + "\"");
            view.performClick();
            settle(2000);
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                activity = open(next);
                settle(2000);
            }
            show(activity.getClass().getSimpleName() + " after " + label, activity.getWindow().getDecorView());
        }
        settle(2000);
        server.stop();
    }

    /** Opens the screen the intent names; the one it covers is paused and stopped, as on a device. */
    private Activity open(Intent intent) throws ClassNotFoundException {
        if (current != null) {
            current.pause().saveInstanceState(new Bundle()).stop();
        }
        current = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
        return current.get();
    }

    private static void settle(long millis) throws InterruptedException {
        for (long waited = 0; waited <= millis + 500; waited += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }

    private void show(String title, View root) {
        StringBuilder text = new StringBuilder();
        collect(root, text);
        System.out.println("=== " + title + " ===" + text);
        try {
            File dir = new File("target/screens");
            dir.mkdirs();
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File file = new File(dir, (++shot) + "-" + title.replace(' ', '_') + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        } catch (Throwable e) {
            System.out.println("(no screenshot: " + e + ")");
        }
    }

    private static View find(View view, String label) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && label.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void collect(View view, StringBuilder text) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
