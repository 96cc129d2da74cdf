/*
 * Scales and center-crops a bitmap to a 120×120 thumbnail for share cards, passing null through.
 */
package com.almefen.transform.exame.util;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;

public class BitmapUtil {
    private static final int THUMB_SIZE = 120;

    /**
     * 分享卡片缩略图（微信要求小于32KB）
     */
    public static Bitmap getImageThumbnail(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        return ThumbnailUtils.extractThumbnail(bitmap, THUMB_SIZE, THUMB_SIZE);
    }
}
