// Stand-in for the dreamfish record module's FileUtil: the recordings' folder on external storage
// and the paths of the .wav (and in-progress .pcm) files in it.
package com.dreamfish.record;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import java.io.File;

public class FileUtil {
    public static final String AUDIO_WAV_BASEPATH = "/AudioRecord/";

    private static String dir(boolean create) {
        File dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + AUDIO_WAV_BASEPATH);
        if (create && !dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath() + File.separator;
    }

    /** Path of <fileName>.wav, creating the folder if needed. */
    public static String getWavFileAbsolutePath(String fileName) {
        return dir(true) + fileName + ".wav";
    }

    public static String getWavStringFiles(String fileName) {
        return dir(false) + fileName + ".wav";
    }

    static String getPcmFileAbsolutePath(String fileName) {
        return dir(true) + fileName + ".pcm";
    }

    /** Renames <oldName>.wav to <newName>.wav; false if that fails (e.g. no such file). */
    public static boolean getWavReNameFiles(String oldName, String newName) {
        File from = new File(getWavStringFiles(oldName));
        return from.exists() && from.renameTo(new File(getWavStringFiles(newName)));
    }

    /** Asks the media scanner to index the file. */
    public static void updatePhotoMedia(File file, Context context) {
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
    }
}
