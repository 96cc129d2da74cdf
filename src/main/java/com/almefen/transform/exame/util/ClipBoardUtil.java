/*
 * Reads the text of the first item on the system clipboard through the application context,
 * returning an empty string rather than null when there is no text.
 */
package com.almefen.transform.exame.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.almefen.transform.exame.base.MyApplication;

/**
 * 剪贴板：读取当前复制的文字（用作邀请码）。
 */
public class ClipBoardUtil {

    public static String paste() {
        ClipboardManager cm = (ClipboardManager) MyApplication.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = cm == null ? null : cm.getPrimaryClip();
        // The empty string covers a missing clipboard service, no clip, an empty clip, and a first
        // item that holds no text, such as a URI-only clip.
        if (clip == null || clip.getItemCount() == 0 || clip.getItemAt(0).getText() == null) {
            return "";
        }
        return clip.getItemAt(0).getText().toString();
    }
}
