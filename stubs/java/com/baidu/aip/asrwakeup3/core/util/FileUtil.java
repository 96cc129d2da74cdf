// Stand-in for the file helper of Baidu's ASR demo "core" module as this app uses it: the app's
// output folder, file checks and size/length formatting. Sizes sent to the server are in KB
// (the lists show them as value * 1024 bytes); play times are in seconds.
package com.baidu.aip.asrwakeup3.core.util;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Locale;

public class FileUtil {
    public static final String YCHAT_DIR = Environment.getExternalStorageDirectory().getAbsolutePath() + "/YChat/";

    public static boolean makeDir(String path) {
        File file = new File(path);
        return file.isDirectory() || file.mkdirs();
    }

    public static boolean fileIsExists(String path) {
        return path != null && new File(path).exists();
    }

    /** Deletes one file (not a folder). */
    public static boolean deleteSingleFile(String path) {
        File file = new File(path);
        return file.isFile() && file.delete();
    }

    public static String getFileNameWithSuffix(String path) {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public static long getFileSize(File file) throws Exception {
        if (!file.isFile()) {
            throw new FileNotFoundException(file.getPath());
        }
        return file.length();
    }

    /** Size in KB, as the server keeps it. */
    public static long byteToMB(long size) {
        return (size + 1023) / 1024;
    }

    public static float byteToMB2(long size) {
        return size / 1024f / 1024f;
    }

    /** Readable size, e.g. "1.50MB" or "320.00KB". */
    public static String byteToMB3(long size) {
        if (size >= 1024 * 1024) {
            return String.format(Locale.US, "%.2fMB", byteToMB2(size));
        }
        return String.format(Locale.US, "%.2fKB", size / 1024f);
    }

    /** Play time in seconds, 0 if the file can't be played. */
    public static int getFilePlayTime(Context context, File file) {
        MediaPlayer player = null;
        try {
            player = MediaPlayer.create(context, Uri.fromFile(file));
            return player == null ? 0 : Math.round(player.getDuration() / 1000f);
        } catch (Exception e) {
            return 0;
        } finally {
            if (player != null) {
                player.release();
            }
        }
    }
}
