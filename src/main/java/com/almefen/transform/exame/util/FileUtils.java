package com.almefen.transform.exame.util;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;

public class FileUtils {

    /** The app's folder on external storage (exports go here), created if missing. */
    public static String getRootDirectory() {
        File dir = new File(Environment.getExternalStorageDirectory(), "VoiceConversion");
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /** Writes content (UTF-8) to dir + fileName, replacing an older file. */
    public static void writeTxtToFile(String content, String dir, String fileName) {
        new File(dir).mkdirs();
        try (FileOutputStream out = new FileOutputStream(dir + fileName)) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            LogUtil.e("FileUtils", "write " + dir + fileName + ": " + e);
        }
    }

    /** Saves the stack trace under <external storage>/errorLog/ and returns the file's name. */
    public static String saveCrashInfo2File(Throwable ex) {
        StringWriter sw = new StringWriter();
        ex.printStackTrace(new PrintWriter(sw));
        String name = "crash-" + DateUtil.getCurDate("yyyyMMddHHmmssSSS") + ".log";
        writeTxtToFile(sw.toString(), Environment.getExternalStorageDirectory() + "/errorLog", "/" + name);
        return name;
    }

    /** The same scratch folder on every call, created if missing. */
    public static String createTmpDir(Context context) {
        File dir = new File(context.getCacheDir(), "tmp");
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /** Deletes a file, or a folder with everything in it. */
    public static boolean deleteFile(String path) {
        return path != null && delete(new File(path));
    }

    private static boolean delete(File f) {
        File[] children = f.listFiles();
        if (children != null) {
            for (File c : children) delete(c);
        }
        return f.delete();
    }

    /** The last path element, extension included. */
    public static String getFileName(String path) {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /** Play time in ms, 0 when the file cannot be read as audio. */
    public static int getFilePlayTime(Context context, File file) {
        MediaPlayer player = null;
        try {
            player = MediaPlayer.create(context, Uri.fromFile(file));
            return player == null ? 0 : player.getDuration();
        } catch (Exception e) {
            return 0;
        } finally {
            if (player != null) player.release();
        }
    }

    public static String getFilePlayTimeString(Context context, File file) {
        return DateUtil.getTime(getFilePlayTime(context, file));
    }
}
