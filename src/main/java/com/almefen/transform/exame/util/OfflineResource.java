/*
 * Copies the offline TTS data files from assets into the app's files directory and exposes their
 * absolute paths for the engine. The constructor fetches the shared text model and the
 * voice-specific speech model, both through copyFromAssets, which skips the copy when the
 * destination file already exists.
 */
package com.almefen.transform.exame.util;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 离线合成资源：把assets里的文本模型和声学模型复制到应用目录
 */
public class OfflineResource {
    private String textFilename;
    private String modelFilename;

    public OfflineResource(Context context, String voiceType) throws IOException {
        File dir = context.getFilesDir();
        textFilename = copyFromAssets(context, "tts_text.dat", dir);
        // The voice type is lowercased into the asset name, so "F" reads tts_speech_f.dat.
        modelFilename = copyFromAssets(context, "tts_speech_" + voiceType.toLowerCase() + ".dat", dir);
    }

    private String copyFromAssets(Context context, String name, File dir) throws IOException {
        File dest = new File(dir, name);
        // An existing file is reused as it is, so a changed asset replaces it only after the old
        // copy is deleted. An IOException here, including a missing asset, propagates out of the
        // constructor.
        if (!dest.isFile()) {
            try (InputStream in = context.getAssets().open(name); OutputStream out = new FileOutputStream(dest)) {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) > 0) {
                    out.write(buffer, 0, len);
                }
            }
        }
        return dest.getAbsolutePath();
    }

    public String getTextFilename() {
        return textFilename;
    }

    public String getModelFilename() {
        return modelFilename;
    }
}
