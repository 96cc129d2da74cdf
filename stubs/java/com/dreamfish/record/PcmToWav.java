// Stand-in for the dreamfish record module's PcmToWav: joins 16 kHz mono 16-bit PCM files into one WAV.
package com.dreamfish.record;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.List;

public class PcmToWav {
    static final int SAMPLE_RATE = 16000;

    /** False if a source is missing or the WAV can't be written. */
    public static boolean mergePCMFilesToWAVFile(List<String> filePathList, String destinationPath) {
        long total = 0;
        for (String path : filePathList) {
            File f = new File(path);
            if (!f.isFile()) {
                return false;
            }
            total += f.length();
        }
        try (OutputStream out = new FileOutputStream(destinationPath)) {
            out.write(header(total));
            byte[] buf = new byte[8192];
            for (String path : filePathList) {
                try (InputStream in = new FileInputStream(path)) {
                    int n;
                    while ((n = in.read(buf)) > 0) {
                        out.write(buf, 0, n);
                    }
                }
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    private static byte[] header(long dataLength) {
        ByteBuffer b = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt((int) (dataLength + 36)).put("WAVE".getBytes());
        b.put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(SAMPLE_RATE).putInt(SAMPLE_RATE * 2).putShort((short) 2).putShort((short) 16);
        b.put("data".getBytes()).putInt((int) dataLength);
        return b.array();
    }
}
