/*
 * Resolves a file or content Uri from a picker to a readable filesystem path, trying cheap lookups
 * before falling back to a copy. getFileAbsolutePath tries primary external-storage documents
 * first, then the MediaStore _data column, and only then streams the content into the app cache.
 * column() runs the single-column queries and turns any failure into null.
 */
package com.almefen.transform.exame.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class ContentUriUtil {

    /**
     * A file path for a picked Uri: file:// paths as they are, external-storage documents and
     * MediaStore entries by their path; anything else is copied into the cache folder under its
     * display name. Null when the Uri cannot be read.
     */
    public static String getFileAbsolutePath(Context context, Uri uri) throws Exception {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) return uri.getPath();
        if (!ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) return null;
        if (DocumentsContract.isDocumentUri(context, uri)
                && "com.android.externalstorage.documents".equals(uri.getAuthority())) {
            // Document ids look like "primary:Music/a.pcm"; the limit of 2 keeps any later colons
            // in the path, giving <external storage>/Music/a.pcm. Other volumes fall through to
            // the queries below.
            String[] split = DocumentsContract.getDocumentId(uri).split(":", 2);
            if ("primary".equalsIgnoreCase(split[0]) && split.length > 1) {
                return Environment.getExternalStorageDirectory() + "/" + split[1];
            }
        }
        String path = column(context, uri, "_data");
        // _data can name a file the app is not allowed to read, so the path is used only when
        // canRead passes.
        if (path != null && new File(path).canRead()) return path;
        String name = column(context, uri, OpenableColumns.DISPLAY_NAME);
        if (name == null) name = uri.getLastPathSegment();
        // getName() strips any directory parts from the display name, so the copy stays inside
        // cache/pick. A later pick with the same name overwrites the earlier copy.
        File copy = new File(context.getCacheDir(), "pick/" + new File(name).getName());
        copy.getParentFile().mkdirs();
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(copy)) {
            // openInputStream can return null when the provider has no content; the method then
            // returns null.
            if (in == null) return null;
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        }
        return copy.getAbsolutePath();
    }

    private static String column(Context context, Uri uri, String column) {
        // Any query error, such as a SecurityException or an unknown column, yields null, so the
        // caller moves on to the next strategy.
        try (Cursor c = context.getContentResolver().query(uri, new String[]{column}, null, null, null)) {
            if (c != null && c.moveToFirst()) return c.getString(0);
        } catch (Exception ignored) {
        }
        return null;
    }
}
