/*
 * Opens the system share chooser for either a file or plain text. shareFile checks that the file
 * exists, wraps it in a content Uri from the app's FileProvider, guesses the MIME type from the
 * extension and grants read access to the receiving app.
 */
package com.almefen.transform.exame.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * 调用系统分享：文件（经 FileProvider）或纯文本
 */
public class ShareFileUtils {

    public static void shareFile(Context context, String path) {
        File file = new File(path);
        if (!file.isFile()) {
            ToastUtil.showTip("文件不存在");
            return;
        }
        // getUriForFile throws IllegalArgumentException if the file lies outside the paths that
        // provider declares.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".TTFileProvider", file);
        String ext = file.getName().substring(file.getName().lastIndexOf('.') + 1).toLowerCase();
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(type == null ? "*/*" : type);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // Without this grant, the receiving app cannot open the content Uri.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(intent, "分享到"));
    }

    public static void shareUrl(Context context, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        context.startActivity(Intent.createChooser(intent, "分享到"));
    }
}
