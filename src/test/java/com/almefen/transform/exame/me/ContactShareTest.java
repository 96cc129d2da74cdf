/*
 * Checks the customer-contact and invite-share screens using the profile the server returns for
 * the test user. The @Before hook fetches that profile for each test. The tests feed its QQ number
 * and share link into the screens' intents, so the assertions compare screen output with the
 * server's own values. The share test decodes the generated poster as a QR code, which needs real
 * pixels; that is why the class uses the native graphics mode.
 */
package com.almefen.transform.exame.me;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.almefen.transform.exame.AppTest;
import com.almefen.transform.exame.R;
import com.almefen.transform.exame.base.MyApplication;
import com.almefen.transform.exame.bean.MeBean;
import com.almefen.transform.exame.netdata.httpdata.HttpData;
import com.almefen.transform.exame.ui.ShareActivity;
import com.almefen.transform.exame.ui.me.RelationActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ContactShareTest extends AppTest {
    private MeBean me;

    /** What the Me tab loads (api/personal/index) before it opens these screens. */
    @Before
    public void loadMe() {
        me = call(HttpData.getInstance()::getMy, "userId", userId);
    }

    @Test
    public void contactOpensAQqChatWithService() {
        Intent in = new Intent(app, RelationActivity.class).putExtra("qq", me.getQq())
                .putExtra("business", me.getBusinessContacts());
        RelationActivity a = Robolectric.buildActivity(RelationActivity.class, in).setup().get();
        assertEquals("联系客服： QQ " + me.getQq(), text(a.findViewById(R.id.one_tv)));
        click(a.findViewById(R.id.clear_cache_tv));
        // The contact button must start a view intent on an mqqwpa URI whose uin parameter is the
        // service QQ number.
        Intent qq = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, qq.getAction());
        assertEquals("mqqwpa", qq.getData().getScheme());
        assertEquals(me.getQq(), qq.getData().getQueryParameter("uin"));
    }

    @Test
    public void invitePosterCarriesTheShareLinkAsQrCode() throws Exception {
        // The share link is placed in the app-wide field as well as in the intent extra.
        MyApplication.shareUrl = me.getShareUrl();
        // The storage permission is granted before the activity is built, so it already holds
        // during creation, when the poster is written.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent in = new Intent(app, ShareActivity.class).putExtra("url", me.getShareUrl())
                .putExtra("title", me.getShareTitle()).putExtra("doc", me.getShareDesc());
        ShareActivity a = Robolectric.buildActivity(ShareActivity.class, in).setup().get();
        // The poster must already exist under the app's external share directory as soon as setup
        // returns.
        File poster = new File(a.getExternalFilesDir("share"), "share_code.png");
        assertTrue(poster.isFile());
        byte[] png = java.nio.file.Files.readAllBytes(poster.toPath());
        Bitmap b = BitmapFactory.decodeByteArray(png, 0, png.length);
        // getPixels fills one ARGB int per pixel, row by row, which is the layout
        // RGBLuminanceSource takes.
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        // HybridBinarizer turns luminance into black and white for QRCodeReader. decode throws if
        // no QR code is found, which fails the test.
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(b.getWidth(), b.getHeight(), px)))).getText();
        assertEquals(me.getShareUrl(), text);
        click(a.findViewById(R.id.cancel_tv));
        assertTrue(a.isFinishing());
    }
}
