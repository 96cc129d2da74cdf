// Stand-in for the Baidu TTS SDK's synthesiser: no speech engine here, so each character becomes a
// short tone (its pitch from the character and PARAM_PITCH, its length from PARAM_SPEED, its loudness
// from PARAM_VOLUME; spaces and punctuation are pauses), 16 kHz 16-bit mono PCM, delivered on a worker
// thread through the listener callbacks. Nothing is played aloud: the speech callbacks only report.
package com.baidu.tts.client;

import android.text.TextUtils;
import android.util.Log;

import com.baidu.tts.chainofresponsibility.logger.LoggerProxy;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SpeechSynthesizer {
    public static final String PARAM_SPEAKER = "per";
    public static final String PARAM_VOLUME = "vol";
    public static final String PARAM_SPEED = "spd";
    public static final String PARAM_PITCH = "pit";
    public static final String PARAM_TTS_TEXT_MODEL_FILE = "text_model";
    public static final String PARAM_TTS_SPEECH_MODEL_FILE = "speech_model";
    public static final String PARAM_AUTH_SN = "sn";
    public static final int SAMPLE_RATE = 16000;
    private static SpeechSynthesizer instance;
    private final Map<String, String> params = new HashMap<>();
    private SpeechSynthesizerListener listener;
    private String appId, apiKey, secretKey;
    private ExecutorService worker;
    private float leftVolume = 1f, rightVolume = 1f;

    public static synchronized SpeechSynthesizer getInstance() {
        if (instance == null) {
            instance = new SpeechSynthesizer();
        }
        return instance;
    }

    public void setSpeechSynthesizerListener(SpeechSynthesizerListener listener) {
        this.listener = listener;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setApiKey(String apiKey, String secretKey) {
        this.apiKey = apiKey;
        this.secretKey = secretKey;
    }

    public int setParam(String key, String value) {
        params.put(key, value);
        return 0;
    }

    /**
     * 0 on success; -1 without credentials; -2 when an offline mode lacks its model files.
     */
    public int initTts(TtsMode mode) {
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(apiKey) || TextUtils.isEmpty(secretKey)) {
            return -1;
        }
        if (mode != TtsMode.ONLINE && !(exists(PARAM_TTS_TEXT_MODEL_FILE) && exists(PARAM_TTS_SPEECH_MODEL_FILE))) {
            return -2;
        }
        worker = Executors.newSingleThreadExecutor();
        return 0;
    }

    private boolean exists(String key) {
        return params.get(key) != null && new File(params.get(key)).isFile();
    }

    public int setStereoVolume(float left, float right) {
        leftVolume = left;
        rightVolume = right;
        return 0;
    }

    public int speak(final String text, final String utteranceId) {
        final SpeechSynthesizerListener l = listener;
        if (worker == null || l == null) {
            return -1;
        }
        worker.execute(new Runnable() {
            @Override
            public void run() {
                synthesize(text, utteranceId, l);
            }
        });
        return 0;
    }

    private int param(String key, int def) {
        try {
            return Math.max(0, Math.min(15, Integer.parseInt(params.get(key))));
        } catch (RuntimeException e) {
            return def;
        }
    }

    private void synthesize(String text, String id, SpeechSynthesizerListener l) {
        if (TextUtils.isEmpty(text)) {
            l.onError(id, new SpeechError(-3, "empty text"));
            return;
        }
        l.onSynthesizeStart(id);
        int samples = SAMPLE_RATE * 3 / (param(PARAM_SPEED, 5) + 5);
        double amplitude = 30000.0 * param(PARAM_VOLUME, 5) / 15;
        double pitch = Math.pow(2, (param(PARAM_PITCH, 5) - 5) / 10.0);
        int fade = SAMPLE_RATE / 200;
        for (int i = 0; i < text.length(); i++) {
            if (Thread.currentThread().isInterrupted()) {
                return;
            }
            char c = text.charAt(i);
            boolean voiced = Character.isLetterOrDigit(c);
            double freq = (150 + (c % 48) * 12) * pitch;
            byte[] pcm = new byte[samples * 2];
            for (int n = 0; voiced && n < samples; n++) {
                double env = Math.min(1.0, Math.min(n, samples - 1 - n) / (double) fade);
                int v = (int) (amplitude * env * Math.sin(2 * Math.PI * freq * n / SAMPLE_RATE));
                pcm[2 * n] = (byte) v;
                pcm[2 * n + 1] = (byte) (v >> 8);
            }
            l.onSynthesizeDataArrived(id, pcm, i + 1);
        }
        l.onSynthesizeFinish(id);
        if (LoggerProxy.printable) {
            Log.i("SpeechSynthesizer", id + ": " + text.length() + " chars, volume " + leftVolume + "/" + rightVolume);
        }
        l.onSpeechStart(id);
        l.onSpeechProgressChanged(id, text.length());
        l.onSpeechFinish(id);
    }

    public int release() {
        synchronized (SpeechSynthesizer.class) {
            if (instance == this) {
                instance = null;
            }
        }
        if (worker != null) {
            worker.shutdownNow();
            worker = null;
        }
        listener = null;
        return 0;
    }
}
