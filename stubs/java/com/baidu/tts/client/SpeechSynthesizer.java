// Stand-in for the Baidu TTS SDK's synthesiser: hands each text to Debian's espeak-ng (Mandarin voice,
// PARAM_SPEED/PARAM_PITCH/PARAM_VOLUME 0-15 mapped onto its -s/-p/-a), resamples its 22050 Hz output
// to 16 kHz 16-bit mono PCM and delivers it on a worker thread through the listener callbacks, one
// chunk per character. If espeak-ng can't run, onError reports it. Nothing is played aloud.
package com.baidu.tts.client;

import android.text.TextUtils;
import android.util.Log;

import com.baidu.tts.chainofresponsibility.logger.LoggerProxy;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * initTts only checks that the app ID and both keys are non-empty and, outside ONLINE mode, that
 * both model paths name files; unlike the Baidu SDK, which authorises them with its server, it
 * contacts nothing, so any non-empty credentials pass.
 */
public class SpeechSynthesizer {
    public static final String PARAM_SPEAKER = "per";
    public static final String PARAM_VOLUME = "vol";
    public static final String PARAM_SPEED = "spd";
    public static final String PARAM_PITCH = "pit";
    public static final String PARAM_TTS_TEXT_MODEL_FILE = "text_model";
    public static final String PARAM_TTS_SPEECH_MODEL_FILE = "speech_model";
    public static final String PARAM_AUTH_SN = "sn";
    public static final int SAMPLE_RATE = 16000;
    private static final int ESPEAK_RATE = 22050;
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

    /**
     * Only stores the two values, which reach nothing but the log line in synthesize; in the Baidu
     * SDK they scale playback volume, but no sound is played here.
     */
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
        byte[] pcm;
        try {
            pcm = resample(espeak(text));
        } catch (IOException | InterruptedException e) {
            l.onError(id, new SpeechError(-14, "synthesize failed: " + e.getMessage()));
            return;
        }
        int n = text.length(), samples = pcm.length / 2;
        for (int i = 0; i < n; i++) {
            if (Thread.currentThread().isInterrupted()) {
                return;
            }
            l.onSynthesizeDataArrived(id, Arrays.copyOfRange(pcm, 2 * (samples * i / n), 2 * (samples * (i + 1) / n)), i + 1);
        }
        l.onSynthesizeFinish(id);
        if (LoggerProxy.printable) {
            Log.i("SpeechSynthesizer", id + ": " + n + " chars, volume " + leftVolume + "/" + rightVolume);
        }
        // These three fire back to back right after synthesis because nothing is played; the Baidu
        // SDK sends them as playback actually starts, advances and ends.
        l.onSpeechStart(id);
        l.onSpeechProgressChanged(id, n);
        l.onSpeechFinish(id);
    }

    private byte[] espeak(String text) throws IOException, InterruptedException {
        Process p = new ProcessBuilder("espeak-ng", "-v", "cmn", "--stdout",
                "-s", String.valueOf(80 + 19 * param(PARAM_SPEED, 5)),
                "-p", String.valueOf(Math.min(99, 25 + 5 * param(PARAM_PITCH, 5))),
                "-a", String.valueOf(param(PARAM_VOLUME, 5) * 40 / 3), "--", text)
                .redirectError(ProcessBuilder.Redirect.DISCARD).start();
        try {
            byte[] wav = p.getInputStream().readAllBytes();
            int rc = p.waitFor();
            if (rc != 0) {
                throw new IOException("espeak-ng exit code " + rc);
            }
            return wav;
        } finally {
            p.destroy();
        }
    }

    /** 22050 Hz WAV from espeak-ng to 16 kHz PCM by linear interpolation. */
    private static byte[] resample(byte[] wav) throws IOException {
        int d = 12;
        while (d + 8 <= wav.length && !new String(wav, d, 4, StandardCharsets.US_ASCII).equals("data")) {
            d += 8 + ByteBuffer.wrap(wav, d + 4, 4).order(ByteOrder.LITTLE_ENDIAN).getInt();
        }
        if (d + 8 > wav.length) {
            throw new IOException("no audio from espeak-ng");
        }
        ShortBuffer in = ByteBuffer.wrap(wav, d + 8, wav.length - d - 8).slice().order(ByteOrder.LITTLE_ENDIAN).asShortBuffer();
        int n = in.limit(), m = (int) ((long) n * SAMPLE_RATE / ESPEAK_RATE);
        ByteBuffer out = ByteBuffer.allocate(m * 2).order(ByteOrder.LITTLE_ENDIAN);
        for (int j = 0; j < m; j++) {
            double x = (double) j * ESPEAK_RATE / SAMPLE_RATE;
            int i = (int) x, a = in.get(i), b = in.get(Math.min(i + 1, n - 1));
            out.putShort((short) Math.round(a + (b - a) * (x - i)));
        }
        return out.array();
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
