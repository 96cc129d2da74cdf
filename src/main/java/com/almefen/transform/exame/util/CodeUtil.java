/*
 * Opens a chat with a given QQ number through QQ's mqqwpa URI scheme, and tells the user to
 * install QQ when nothing handles the intent.
 */
package com.almefen.transform.exame.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class CodeUtil {

    /**
     * 打开QQ与客服号qq的会话
     */
    public static void jumpToQQ(Context context, String qq) {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=" + qq + "&version=1"));
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // ActivityNotFoundException is thrown when no installed app claims the mqqwpa scheme.
            ToastUtil.showTip(context, "请先安装QQ");
        }
    }
}
