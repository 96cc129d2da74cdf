/*
 * Calls the server through the app's own HttpData client, one test per area. The areas are devices
 * and logins, file records, translation, upload and transcription, tool usage limits, profile and
 * feedback, VIP orders, and the version, ad and banner data. Each test makes new users through
 * user(), which registers a random device, so tests share no accounts. The tests use call where a
 * result is expected and send where an ApiException must come back. The helpers at the end build
 * file records, a test WAV and plain HTTP downloads.
 */
package com.almefen.transform.exame.server;

import com.almefen.transform.exame.AppTest;
import com.almefen.transform.exame.bean.FeedBackMsgBean;
import com.almefen.transform.exame.bean.FileBean;
import com.almefen.transform.exame.bean.PayVipBean;
import com.almefen.transform.exame.bean.TranslaterListBean;
import com.almefen.transform.exame.bean.UpdateBean;
import com.almefen.transform.exame.bean.UploadFileBean;
import com.almefen.transform.exame.bean.VipBean;
import com.almefen.transform.exame.netdata.httpdata.HttpData;
import com.almefen.transform.exame.netdata.retrofit.ApiException;
import com.almefen.transform.exame.translate.TransApi;
import com.almefen.transform.exame.translate.TranslateResult;
import com.almefen.transform.exame.util.OssService;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** One test per group of endpoints of the server replacement, through the app's HttpData. */
public class ServerApiTest extends AppTest {
    private HttpData http;

    @Before
    public void setUp() {
        http = HttpData.getInstance();
    }

    @Test
    public void devicesAndLogins() {
        // A random device number gives a device the server has not seen.
        String dev = UUID.randomUUID().toString();
        int guest = call(http::getSplash, "deviceNumber", dev, "userId", "0").getUserId();
        // Asking again with the same device returns the same guest user.
        assertEquals(guest, call(http::getSplash, "deviceNumber", dev, "userId", "0").getUserId());
        int qq = call(http::getLogin, "openid", "o" + dev, "nickName", "小明", "deviceNumber", dev, "registerType", 2).getUserId();
        assertNotEquals(guest, qq);
        // The same openid logs in to the same user even without a nickname or register type.
        assertEquals(qq, call(http::getLogin, "openid", "o" + dev, "deviceNumber", dev).getUserId());
        // After the QQ login, the device itself resolves to the QQ user.
        assertEquals(qq, call(http::getSplash, "deviceNumber", dev, "userId", "0").getUserId());

        // Builds an 11-digit number. hashCode & 0xffffff lies between 0 and 16777215, which is
        // below the modulus, so adding 10000000 gives 10000000 to 26777215: eight digits after
        // 139.
        String phone = "139" + (10000000 + (dev.hashCode() & 0xffffff) % 89999999);
        call(http::getCode, "telphone", phone);
        String code = smsCode(phone);
        // A wrong code is refused, the right code then logs in, and the same code a second time is
        // refused. So a code works once, and a failed try does not use it up.
        assertTrue(send(http::getPhoneLogin, "telphone", phone, "code", "x" + code) instanceof ApiException);
        assertTrue(call(http::getPhoneLogin, "telphone", phone, "code", code).getUserId() > 0);
        assertTrue(send(http::getPhoneLogin, "telphone", phone, "code", code) instanceof ApiException);
    }

    @Test
    public void filesStarPinRenameEditDelete() {
        int u = user(), other = user();
        // Adds two audio files of types 2 and 3, then one text-only record of type 4 with no name
        // or path.
        int a = addFile(u, 2, "a.mp3", ""), b = addFile(u, 3, "b.wav", "");
        addFile(u, 4, null, "你好");
        // The library lists b before a and leaves out the type 4 record.
        assertEquals(Arrays.asList(b, a), ids(call(http::getFileLibrary, "userId", u).getFileList()));
        call(http::getFileTop, "userId", u, "fileId", a + "");
        call(http::getReName, "userId", u, "fileId", a + "", "fileName", "c.mp3", "filePath", "/x/c.mp3");
        call(http::getRedactText, "userId", u, "fileId", a, "content", "新文字", "fileName", "c.mp3", "filePath", "/x/c.mp3");
        FileBean.FileListBean d = call(http::getFileDetails, "userId", u, "fileId", a);
        assertEquals("c.mp3 /x/c.mp3 新文字", d.getFileName() + " " + d.getFilePath() + " " + d.getChinese());
        // After pinning, a comes first in the home list.
        assertEquals(a, call(http::getHome, "userId", u + "", "phoneType", "Android").getUserFileList().get(0).getFileId());
        // Another user may not read b's details.
        assertTrue(send(http::getFileDetails, "userId", other, "fileId", b) instanceof ApiException);
        // Ids are passed comma-separated with a trailing comma.
        call(http::getDeleteFile, "userId", u, "fileIds", a + "," + b + ",");
        assertTrue(call(http::getFileLibrary, "userId", u).getFileList().isEmpty());
    }

    @Test
    public void translationAndItsRecords() {
        String json = new TransApi().getTransResultPost("你好，今天天气很好", "auto", "en");
        // The endpoint answers with this exact English, parsed through the app's TranslateResult.
        assertEquals("Hello, today weather very good", new Gson().fromJson(json, TranslateResult.class).getTrans_result().get(0).getDst());
        int u = user();
        int kept = addFile(u, 4, null, "你好"), gone = addFile(u, 4, null, "谢谢");
        call(http::getFileStar, "userId", u, "fileId", kept);
        // Clearing removes the user's records except the starred one, which keeps its star.
        call(http::getClear, "userId", u);
        List<TranslaterListBean.FileTranslateListBean> list = call(http::getTranslateList, "userId", u).getFileTranslateList();
        assertEquals(1, list.size());
        assertEquals(kept + " 1", list.get(0).getFileId() + " " + list.get(0).getIsStar());
        assertNotEquals(gone, list.get(0).getFileId());
    }

    @Test
    public void uploadTranscribeAndPoll() throws Exception {
        int u = user(), id = addFile(u, 2, "tone.wav", "");
        File wav = new File(RuntimeEnvironment.getApplication().getCacheDir(), "tone.wav");
        Files.write(wav.toPath(), toneWav());
        AtomicReference<String> link = new AtomicReference<>();
        // Empty credentials are passed, and the upload still reports a link through onUrlString.
        OssService oss = new OssService(RuntimeEnvironment.getApplication(), "", "", "", "");
        oss.initOSSClient();
        oss.setProgressCallback(new OssService.ProgressCallback() {
            public void onProgressCallback(String progress) { }
            public void onUrlString(String url) { link.set(url); }
        });
        oss.beginupload(RuntimeEnvironment.getApplication(), "tone.wav", wav.getPath());
        until(() -> link.get() != null);
        // Starting transcription returns a polling interval of 2.
        assertEquals(2, (int) call(http::getFileOrText, "fileId", id, "fileLink", link.get(), "userId", u, "objectName", "tone.wav").getPollingTime());
        StringBuilder text = new StringBuilder();
        UploadFileBean piece;
        // The do-while makes at least one poll, and each poll adds a piece of text until isBreak
        // is non-zero.
        do {
            piece = call(http::getFileOrWhile, "fileId", id, "userId", u);
            text.append(piece.getChinese());
        } while (piece.getIsBreak() == 0);
        // The tone falls in the first segment, covering 0 to 3 s, and the last second is labelled
        // silence.
        assertTrue(text.toString(), text.toString().startsWith("[00:00-00:03] 语音约") && text.toString().endsWith("[00:03-00:04] （静音）\n"));
        // The stored transcript equals the polled pieces joined in order.
        assertEquals(text.toString(), call(http::getFileDetails, "userId", u, "fileId", id).getChinese());
    }

    @Test
    public void threeFreeUsesPerToolForNonMembers() {
        int u = user();
        // Classify 9 with type 2 is free three times, then limited.
        for (int i = 0; i < 3; i++) assertEquals(0, call(http::getVisit, "userId", u, "classify", 9, "type", 2).getIsTimesLimit());
        assertEquals(1, call(http::getVisit, "userId", u, "classify", 9, "type", 2).getIsTimesLimit());
        // Type 1 on the same classify is limited too, so uses are counted per classify; classify
        // 10 still has its free use.
        assertEquals(1, call(http::getVisit, "userId", u, "classify", 9, "type", 1).getIsTimesLimit());
        assertEquals(0, call(http::getVisit, "userId", u, "classify", 10, "type", 1).getIsTimesLimit());
        // Classify 5 reports 5 as its free time.
        assertEquals(5, call(http::getVisit, "userId", u, "classify", 5, "type", 1).getFreeTime());
    }

    @Test
    public void profileFeedbackAndUnreadReplies() {
        int u = user();
        // User id 0 is refused.
        assertTrue(send(http::getMy, "userId", "0") instanceof ApiException);
        assertEquals(0, call(http::getMy, "userId", u).getIsRead());
        call(http::getFeedBack, "userId", u, "contact", "13800000000", "content", "导出失败");
        // Sending feedback sets isRead to 1, and reading the messages sets it back to 0.
        assertEquals(1, call(http::getMy, "userId", u).getIsRead());
        List<FeedBackMsgBean.FeedbackListBean> msgs = call(http::getFeedBackMsg, "userId", u).getFeedbackList();
        assertEquals(2, msgs.size());
        assertTrue(msgs.get(0).getContent().contains("导出失败"));
        assertEquals(0, call(http::getMy, "userId", u).getIsRead());
    }

    @Test
    public void plansAndOrdersGrantNoMembershipUnpaid() {
        int u = user();
        VipBean vip = call(http::getMyVip, "userId", u);
        assertEquals(3, vip.getRechargeList().size());
        VipBean.RechargeListBean plan = vip.getRechargeList().get(1);
        // payWay 2 returns an Alipay order priced at the plan's money and no WeChat order, while
        // payWay 1 returns a WeChat prepay id.
        PayVipBean ali = call(http::getPayVip, "userId", u, "payWay", 2, "phoneType", "Android", "recId", plan.getRecId());
        assertEquals(plan.getMoney(), ali.getAliAppPay().getPrice());
        assertNull(ali.getWxAppPay());
        assertTrue(call(http::getPayVip, "userId", u, "payWay", 1, "recId", plan.getRecId()).getWxAppPay().getPrepayid().length() > 2);
        // Creating orders alone leaves the user non-VIP in both the profile and the home data.
        assertEquals(0, call(http::getMy, "userId", u).getIsVip());
        assertEquals(0, call(http::getHome, "userId", u + "").getIsVip());
    }

    @Test
    public void versionAdsBannersAndServedFiles() throws Exception {
        int u = user();
        UpdateBean up = call(http::getUpdateApp, "userId", u + "");
        assertEquals(1, up.getVerStatus());
        // The update download's first byte is P, the start of a ZIP package.
        assertEquals('P', (char) get(up.getDownUrl())[0]);
        // Ad placement 1 answers platform 0.
        assertEquals(0, (int) call(http::getAdvertising, "adPlaceId", 1, "userId", u).getAdPlatform());
        String img = call(http::getTool, "userId", u + "").getBannerList().get(0).getImg();
        // The banner's img path is joined to the splash baseurl. Bytes 1 to 3 of a PNG file spell
        // PNG after the leading 0x89 byte.
        assertEquals("PNG", new String(get(call(http::getSplash, "deviceNumber", "d" + u, "userId", u).getBaseurl() + img), 1, 3));
    }

    private int user() {
        // A fresh random device with user id 0 makes a new guest user on each call.
        return call(http::getSplash, "deviceNumber", UUID.randomUUID().toString(), "userId", "0").getUserId();
    }

    private int addFile(int u, int type, String name, String chinese) {
        // With no name the path is null too; otherwise the path is /x/ plus the name.
        return call(http::getFile, "userId", u, "type", type, "fileName", name, "filePath", name == null ? null : "/x/" + name,
                "fileSize", 1.5, "duration", 4, "chinese", chinese, "english", "").getFileId();
    }

    /**
     * Maps records to their ids in list order so that orderings can be compared.
     */
    private static List<Integer> ids(List<FileBean.FileListBean> list) {
        List<Integer> ids = new ArrayList<>();
        for (FileBean.FileListBean f : list) ids.add(f.getFileId());
        return ids;
    }

    /** 4 s of 16 kHz mono: silence, 1.5 s of a tone pulsed 4 times a second, silence. */
    private static byte[] toneWav() {
        // n is 64000 samples, so the buffer holds a 44-byte header plus 2 bytes per sample: 128044
        // bytes.
        int rate = 16000, n = rate * 4;
        ByteBuffer b = ByteBuffer.allocate(44 + n * 2).order(ByteOrder.LITTLE_ENDIAN);
        // The RIFF size is 36 plus the data bytes. The fmt chunk is 16 bytes: PCM format 1, one
        // channel, 16000 Hz, 32000 bytes a second, 2-byte frames and 16 bits.
        b.put("RIFF".getBytes()).putInt(36 + n * 2).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(rate).putInt(rate * 2).putShort((short) 2).putShort((short) 16).put("data".getBytes()).putInt(n * 2);
        for (int i = 0; i < n; i++) {
            // The tone is on between samples 16000 and 40000, that is from 1 s to 2.5 s. Within
            // that span it plays only while the 4 Hz sine is positive, which is 125 ms of every
            // 250 ms cycle.
            boolean on = i > rate && i < rate * 2.5 && Math.sin(i * 2 * Math.PI * 4 / rate) > 0;
            // The tone is 8000 · sin(0.1 i), about 255 Hz, since 0.1 rad per sample × 16000 / 2π ≈
            // 255.
            b.putShort((short) (on ? 8000 * Math.sin(i * 0.1) : 0));
        }
        return b.array();
    }

    private static byte[] get(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            // Reads until read returns -1 at end of stream; with a non-empty 8192-byte buffer,
            // read does not return 0.
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return out.toByteArray();
        }
    }

}
