/*
 * Draws a fixed 720×960 share poster with the app name, a slogan and the given QR code, saves it
 * as a PNG, and announces the saved path on the EventBus. Listeners get a FileNameEvent only after
 * a successful write. A null QR code or an I/O error ends the call quietly, and each call
 * overwrites the same file name.
 */
package com.almefen.transform.exame.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import com.almefen.transform.exame.R;
import com.almefen.transform.exame.event.FileNameEvent;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 生成分享海报（应用名+二维码），保存为PNG后通过FileNameEvent送出路径
 */
public class ScreenShoot {
    private static final int WIDTH = 720;
    private static final int HEIGHT = 960;

    public void creatShareBitmap(Activity activity, Bitmap codeBitmap) {
        if (codeBitmap == null) {
            LogUtil.i("share qr code missing");
            return;
        }
        Bitmap poster = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(poster);
        canvas.drawColor(Color.parseColor("#0088FF"));
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(56);
        canvas.drawText(activity.getString(R.string.app_name), WIDTH / 2f, 180, paint);
        paint.setTextSize(32);
        canvas.drawText("录音、导入音频，一键转成文字", WIDTH / 2f, 260, paint);
        int size = 360;
        // The 360-px code is centered: left = (720 - 360) / 2 = 180.
        int left = (WIDTH - size) / 2;
        // The paint is still white, so this is a filled white frame 20 px wider on each side. It
        // runs from y 360 to 760 and leaves the code at 380–740 with 20 px above and below.
        canvas.drawRect(left - 20, 360, left + size + 20, 360 + size + 40, paint);
        // A null source rect draws the whole bitmap scaled into the destination, whatever its
        // size.
        canvas.drawBitmap(codeBitmap, null, new Rect(left, 380, left + size, 380 + size), null);
        canvas.drawText("扫描二维码下载", WIDTH / 2f, 840, paint);

        // App-specific external storage needs no permission; when it is unavailable (null), the
        // internal files directory is used instead.
        File dir = activity.getExternalFilesDir("share");
        if (dir == null) {
            dir = new File(activity.getFilesDir(), "share");
        }
        dir.mkdirs();
        File file = new File(dir, "share_code.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            poster.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            LogUtil.e("ScreenShoot", e.getMessage());
            return;
        } finally {
            // recycle runs in finally, after compress, so the pixel memory is freed on both
            // success and failure.
            poster.recycle();
        }
        EventBus.getDefault().post(new FileNameEvent(file.getPath()));
    }
}
