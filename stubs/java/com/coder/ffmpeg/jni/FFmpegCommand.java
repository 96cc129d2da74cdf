// Stand-in for the FFmpegCommand library (JNI ffmpeg): runs the ffmpeg program of org.bytedeco:ffmpeg
// as a separate process, one command at a time, and reports start, progress (from ffmpeg's
// "Duration:" and "time=" output), completion or error to the callback on the main thread.
package com.coder.ffmpeg.jni;

import android.os.Handler;
import android.os.Looper;

import com.coder.ffmpeg.call.CommonCallBack;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Every command runs on one shared daemon thread, so a second runAsync waits until the first
 * process ends, and cancel stops whichever process is running at that moment.
 */
public class FFmpegCommand {
    private static final Pattern DURATION = Pattern.compile("Duration: (\\d+):(\\d+):(\\d+\\.?\\d*)");
    private static final Pattern TIME = Pattern.compile("time=(\\d+):(\\d+):(\\d+\\.?\\d*)");
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "ffmpeg");
        t.setDaemon(true);
        return t;
    });
    private static String program;
    private static volatile Process running;
    private static volatile boolean cancelled;

    public static void runAsync(final String[] cmd, final CommonCallBack callBack) {
        final Handler main = new Handler(Looper.getMainLooper());
        main.post(callBack::onStart);
        EXECUTOR.execute(() -> {
            try {
                String[] args = new String[cmd.length];
                for (int i = 0; i < cmd.length; i++) {
                    args[i] = cmd[i].replace("%20", " ");
                }
                args[0] = program();
                cancelled = false;
                Process p = new ProcessBuilder(args).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
                running = p;
                p.getOutputStream().close();
                String last = readProgress(p.getErrorStream(), main, callBack);
                int code = p.waitFor();
                running = null;
                if (cancelled) {
                    return;
                }
                if (code == 0) {
                    main.post(callBack::onComplete);
                } else {
                    Exception e = new Exception("ffmpeg exit " + code + ": " + last);
                    main.post(() -> callBack.onError(e));
                }
            } catch (Exception | LinkageError e) {
                main.post(() -> callBack.onError(e));
            }
        });
    }

    /** Stops the command that is running; its callback gets no further calls. */
    public static void cancel() {
        cancelled = true;
        Process p = running;
        if (p != null) {
            p.destroy();
        }
    }

    private static synchronized String program() {
        if (program == null) {
            program = org.bytedeco.javacpp.Loader.load(org.bytedeco.ffmpeg.ffmpeg.class);
        }
        return program;
    }

    /** Reads ffmpeg's log (lines end in \r or \n) and returns the last line. */
    private static String readProgress(InputStream in, Handler main, CommonCallBack callBack) throws java.io.IOException {
        Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8);
        StringBuilder line = new StringBuilder();
        String last = "";
        double total = 0;
        int shown = -1;
        int c;
        while ((c = reader.read()) != -1) {
            if (c != '\r' && c != '\n') {
                line.append((char) c);
                continue;
            }
            if (line.length() == 0) {
                continue;
            }
            last = line.toString();
            line.setLength(0);
            Matcher d = DURATION.matcher(last);
            if (total == 0 && d.find()) {
                total = seconds(d);
            }
            Matcher t = TIME.matcher(last);
            if (total > 0 && t.find()) {
                int progress = (int) Math.min(100, seconds(t) * 100 / total);
                if (progress != shown) {
                    shown = progress;
                    main.post(() -> callBack.onProgress(progress));
                }
            }
        }
        return line.length() > 0 ? line.toString() : last;
    }

    private static double seconds(Matcher m) {
        return Integer.parseInt(m.group(1)) * 3600 + Integer.parseInt(m.group(2)) * 60 + Double.parseDouble(m.group(3));
    }
}
