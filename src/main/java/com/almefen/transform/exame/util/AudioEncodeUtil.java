/*
 * Turns a raw PCM recording into a playable WAV file by writing a 44-byte header built from the
 * fixed format constants, then copying the PCM bytes unchanged behind it. header() lays out the
 * RIFF, fmt and data fields, with put() writing ASCII tags and int32() writing little-endian
 * 32-bit values.
 */
package com.almefen.transform.exame.util;

import com.almefen.transform.exame.event.FramEvent;

import org.greenrobot.eventbus.EventBus;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class AudioEncodeUtil {
    private static final int RATE = 16000, CHANNELS = 1, BITS = 16;

    /**
     * Wraps the recorder's raw PCM (16 kHz, mono, 16-bit little-endian) in a WAV header, then posts
     * FramEvent(true), on which the caller uploads the .wav. Nothing is posted when it fails.
     */
    public static void convertPcm2Wav(String pcmPath, String wavPath) {
        File pcm = new File(pcmPath);
        try (InputStream in = new BufferedInputStream(new FileInputStream(pcm));
             OutputStream out = new BufferedOutputStream(new FileOutputStream(wavPath))) {
            // The data size is taken from the file length before copying, because the header has
            // to carry it up front for WAV readers to know where the samples end.
            long len = pcm.length();
            out.write(header(len));
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        } catch (Exception e) {
            LogUtil.e("AudioEncodeUtil", "pcm to wav failed: " + e);
            return;
        }
        EventBus.getDefault().post(new FramEvent(true));
    }

    private static byte[] header(long dataLen) {
        // 32000 bytes per second: 16000 samples/s × 1 channel × 2 bytes.
        int byteRate = RATE * CHANNELS * BITS / 8;
        byte[] h = new byte[44];
        put(h, 0, "RIFF");
        // The RIFF size counts everything after its own first 8 bytes: the 44-byte header minus 8,
        // plus the data, so a 32000-byte recording gives 32036.
        int32(h, 4, dataLen + 36);
        put(h, 8, "WAVEfmt ");
        int32(h, 16, 16);
        // Format code 1 means uncompressed PCM; the upper bytes of the 16-bit fields at 20, 22, 32
        // and 34 stay 0 from the freshly zeroed array.
        h[20] = 1;
        h[22] = CHANNELS;
        int32(h, 24, RATE);
        int32(h, 28, byteRate);
        h[32] = (byte) (CHANNELS * BITS / 8);
        h[34] = BITS;
        put(h, 36, "data");
        int32(h, 40, dataLen);
        return h;
    }

    private static void put(byte[] h, int at, String s) {
        for (int i = 0; i < s.length(); i++) h[at + i] = (byte) s.charAt(i);
    }

    private static void int32(byte[] h, int at, long v) {
        // Lowest byte first, so 32000 (0x7D00) is written as 00 7D 00 00; bits above 32 are
        // dropped.
        for (int i = 0; i < 4; i++) h[at + i] = (byte) (v >> (8 * i));
    }
}
