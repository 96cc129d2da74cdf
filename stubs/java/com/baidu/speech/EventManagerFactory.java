// Stand-in for the Baidu speech SDK: no speech engine can be had here. "asr" records the microphone
// with AudioRecord (16 kHz, mono, 16-bit PCM, appended to the "outfile" param if given) and reports
// each stretch of sound, ended by a pause or by asr.stop, as an "asr.partial" final_result whose text
// only describes that stretch (its length and loudness): no words are recognised.
package com.baidu.speech;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Locale;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;

public class EventManagerFactory {

    /**
     * The name is ignored, so every name gets this recogniser, whereas the Baidu SDK's factory
     * gives a wake-up manager for "wp" and a recogniser for "asr".
     */
    public static EventManager create(Context context, String name) {
        return new Recognizer();
    }

    private static class Recognizer implements EventManager, Runnable {
        private static final int RATE = 16000, FRAME = RATE / 10, LOUD = 500;
        private final Handler main = new Handler(Looper.getMainLooper());
        private final CopyOnWriteArrayList<EventListener> listeners = new CopyOnWriteArrayList<>();
        private final Queue<String> results = new ConcurrentLinkedQueue<>();
        private volatile boolean running;
        private Thread thread;
        private String outfile;
        private int voiced, span, silent;
        private double level;

        @Override
        public void send(String name, String params, byte[] data, int offset, int length) {
            if ("asr.start".equals(name)) {
                if (running) return;
                try {
                    outfile = params == null ? null : new JSONObject(params).optString("outfile", null);
                } catch (Exception e) {
                    outfile = null;
                }
                running = true;
                thread = new Thread(this, "asr");
                thread.start();
            } else if ("asr.stop".equals(name) || "asr.cancel".equals(name)) {
                running = false;
                if (thread != null && thread != Thread.currentThread()) {
                    try {
                        thread.join(2000);
                    } catch (InterruptedException ignored) {
                    }
                }
                thread = null;
                if ("asr.cancel".equals(name)) {
                    results.clear();
                } else {
                    flush();
                }
                deliver();
            }
        }

        @Override
        public void registerListener(EventListener listener) {
            listeners.addIfAbsent(listener);
        }

        @Override
        public void unregisterListener(EventListener listener) {
            listeners.remove(listener);
        }

        @Override
        public void run() {
            AudioRecord rec = null;
            OutputStream out = null;
            try {
                int min = AudioRecord.getMinBufferSize(RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
                rec = new AudioRecord(MediaRecorder.AudioSource.MIC, RATE, AudioFormat.CHANNEL_IN_MONO,
                        AudioFormat.ENCODING_PCM_16BIT, Math.max(min, FRAME * 4));
                if (outfile != null) out = new BufferedOutputStream(new FileOutputStream(outfile, true));
                rec.startRecording();
                short[] buf = new short[FRAME];
                byte[] bytes = new byte[FRAME * 2];
                long begin = System.nanoTime(), frames = 0;
                while (running) {
                    int n = rec.read(buf, 0, FRAME);
                    if (n <= 0) break;
                    double sum = 0;
                    for (int i = 0; i < n; i++) {
                        sum += (double) buf[i] * buf[i];
                        bytes[2 * i] = (byte) buf[i];
                        bytes[2 * i + 1] = (byte) (buf[i] >> 8);
                    }
                    if (out != null) out.write(bytes, 0, 2 * n);
                    frame(Math.sqrt(sum / n));
                    // keeps to real time where read() does not block
                    long wait = (begin + ++frames * 100_000_000L - System.nanoTime()) / 1_000_000L;
                    if (wait > 0) Thread.sleep(wait);
                }
            } catch (Exception e) {
                Log.w("asr", "recording failed: " + e);
            } finally {
                if (rec != null) {
                    try {
                        rec.stop();
                    } catch (Exception ignored) {
                    }
                    rec.release();
                }
                try {
                    if (out != null) out.close();
                } catch (Exception ignored) {
                }
            }
        }

        /** One 100 ms frame: a stretch ends after 0.6 s below the loudness threshold, or at 15 s. */
        private void frame(double rms) {
            if (rms >= LOUD) {
                voiced++;
                span += silent + 1;
                silent = 0;
                level += rms;
            } else if (voiced > 0 && ++silent >= 6) {
                flush();
            }
            if (span >= 150) flush();
        }

        private void flush() {
            if (voiced > 0) {
                String text = String.format(Locale.ROOT, "〔语音%.1f秒，音量%d%%〕", span / 10f,
                        Math.round(level / voiced * 100 / 32768));
                try {
                    results.add(new JSONObject().put("results_recognition", new JSONArray().put(text))
                            .put("result_type", "final_result").put("best_result", text).toString());
                } catch (Exception ignored) {
                }
                main.post(this::deliver);
            }
            voiced = span = silent = 0;
            level = 0;
        }

        private void deliver() {
            if (Looper.myLooper() != Looper.getMainLooper()) {
                main.post(this::deliver);
                return;
            }
            String r;
            while ((r = results.poll()) != null) {
                for (EventListener l : listeners) l.onEvent("asr.partial", r, null, 0, 0);
            }
        }
    }
}
