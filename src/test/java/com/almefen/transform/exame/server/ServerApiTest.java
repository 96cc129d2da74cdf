package com.almefen.transform.exame.server;

import com.almefen.transform.exame.TestServer;
import com.almefen.transform.exame.bean.FeedBackMsgBean;
import com.almefen.transform.exame.bean.FileBean;
import com.almefen.transform.exame.bean.PayVipBean;
import com.almefen.transform.exame.bean.TranslaterListBean;
import com.almefen.transform.exame.bean.UpdateBean;
import com.almefen.transform.exame.bean.UploadFileBean;
import com.almefen.transform.exame.bean.VipBean;
import com.almefen.transform.exame.constant.ParamUtil;
import com.almefen.transform.exame.netdata.httpdata.HttpData;
import com.almefen.transform.exame.netdata.retrofit.ApiException;
import com.almefen.transform.exame.translate.TransApi;
import com.almefen.transform.exame.translate.TranslateResult;
import com.almefen.transform.exame.util.OssService;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BiConsumer;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.Observer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** One test per group of endpoints of the server replacement, through the app's HttpData. */
@RunWith(RobolectricTestRunner.class)
public class ServerApiTest {
    private HttpData http;

    @Before
    public void setUp() {
        TestServer.start();
        http = HttpData.getInstance();
    }

    @Test
    public void devicesAndLogins() {
        String dev = UUID.randomUUID().toString();
        int guest = ok(http::getSplash, "deviceNumber", dev, "userId", "0").getUserId();
        assertEquals(guest, ok(http::getSplash, "deviceNumber", dev, "userId", "0").getUserId());
        int qq = ok(http::getLogin, "openid", "o" + dev, "nickName", "小明", "deviceNumber", dev, "registerType", 2).getUserId();
        assertNotEquals(guest, qq);
        assertEquals(qq, ok(http::getLogin, "openid", "o" + dev, "deviceNumber", dev).getUserId());
        assertEquals(qq, ok(http::getSplash, "deviceNumber", dev, "userId", "0").getUserId());

        String phone = "139" + (10000000 + (dev.hashCode() & 0xffffff) % 89999999);
        List<String> log = new java.util.concurrent.CopyOnWriteArrayList<>();
        Handler h = new Handler() {
            public void publish(LogRecord r) { log.add(r.getMessage()); }
            public void flush() { }
            public void close() { }
        };
        Logger.getLogger("backend").addHandler(h);
        ok(http::getCode, "telphone", phone);
        Logger.getLogger("backend").removeHandler(h);
        Matcher m = Pattern.compile(phone + ".*(\\d{6})").matcher(String.join("\n", log));
        assertTrue(m.find());
        assertTrue(err(http::getPhoneLogin, "telphone", phone, "code", "x" + m.group(1)) instanceof ApiException);
        assertTrue(ok(http::getPhoneLogin, "telphone", phone, "code", m.group(1)).getUserId() > 0);
        assertTrue(err(http::getPhoneLogin, "telphone", phone, "code", m.group(1)) instanceof ApiException);
    }

    @Test
    public void filesStarPinRenameEditDelete() {
        int u = user(), other = user();
        int a = addFile(u, 2, "a.mp3", ""), b = addFile(u, 3, "b.wav", "");
        addFile(u, 4, null, "你好");
        assertEquals(Arrays.asList(b, a), ids(ok(http::getFileLibrary, "userId", u).getFileList()));
        ok(http::getFileTop, "userId", u, "fileId", a + "");
        ok(http::getReName, "userId", u, "fileId", a + "", "fileName", "c.mp3", "filePath", "/x/c.mp3");
        ok(http::getRedactText, "userId", u, "fileId", a, "content", "新文字", "fileName", "c.mp3", "filePath", "/x/c.mp3");
        FileBean.FileListBean d = ok(http::getFileDetails, "userId", u, "fileId", a);
        assertEquals("c.mp3 /x/c.mp3 新文字", d.getFileName() + " " + d.getFilePath() + " " + d.getChinese());
        assertEquals(a, ok(http::getHome, "userId", u + "", "phoneType", "Android").getUserFileList().get(0).getFileId());
        assertTrue(err(http::getFileDetails, "userId", other, "fileId", b) instanceof ApiException);
        ok(http::getDeleteFile, "userId", u, "fileIds", a + "," + b + ",");
        assertTrue(ok(http::getFileLibrary, "userId", u).getFileList().isEmpty());
    }

    @Test
    public void translationAndItsRecords() {
        String json = new TransApi().getTransResultPost("你好，今天天气很好", "auto", "en");
        assertEquals("Hello, today weather very good", new Gson().fromJson(json, TranslateResult.class).getTrans_result().get(0).getDst());
        int u = user();
        int kept = addFile(u, 4, null, "你好"), gone = addFile(u, 4, null, "谢谢");
        ok(http::getFileStar, "userId", u, "fileId", kept);
        ok(http::getClear, "userId", u);
        List<TranslaterListBean.FileTranslateListBean> list = ok(http::getTranslateList, "userId", u).getFileTranslateList();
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
        OssService oss = new OssService(RuntimeEnvironment.getApplication(), "", "", "", "");
        oss.initOSSClient();
        oss.setProgressCallback(new OssService.ProgressCallback() {
            public void onProgressCallback(String progress) { }
            public void onUrlString(String url) { link.set(url); }
        });
        oss.beginupload(RuntimeEnvironment.getApplication(), "tone.wav", wav.getPath());
        assertTrue(TestServer.waitFor(() -> link.get() != null));
        assertEquals(2, (int) ok(http::getFileOrText, "fileId", id, "fileLink", link.get(), "userId", u, "objectName", "tone.wav").getPollingTime());
        StringBuilder text = new StringBuilder();
        UploadFileBean piece;
        do {
            piece = ok(http::getFileOrWhile, "fileId", id, "userId", u);
            text.append(piece.getChinese());
        } while (piece.getIsBreak() == 0);
        assertTrue(text.toString(), text.toString().startsWith("[00:00-00:03] 语音约") && text.toString().endsWith("[00:03-00:04] （静音）\n"));
        assertEquals(text.toString(), ok(http::getFileDetails, "userId", u, "fileId", id).getChinese());
    }

    @Test
    public void threeFreeUsesPerToolForNonMembers() {
        int u = user();
        for (int i = 0; i < 3; i++) assertEquals(0, ok(http::getVisit, "userId", u, "classify", 9, "type", 2).getIsTimesLimit());
        assertEquals(1, ok(http::getVisit, "userId", u, "classify", 9, "type", 2).getIsTimesLimit());
        assertEquals(1, ok(http::getVisit, "userId", u, "classify", 9, "type", 1).getIsTimesLimit());
        assertEquals(0, ok(http::getVisit, "userId", u, "classify", 10, "type", 1).getIsTimesLimit());
        assertEquals(5, ok(http::getVisit, "userId", u, "classify", 5, "type", 1).getFreeTime());
    }

    @Test
    public void profileFeedbackAndUnreadReplies() {
        int u = user();
        assertTrue(err(http::getMy, "userId", "0") instanceof ApiException);
        assertEquals(0, ok(http::getMy, "userId", u).getIsRead());
        ok(http::getFeedBack, "userId", u, "contact", "13800000000", "content", "导出失败");
        assertEquals(1, ok(http::getMy, "userId", u).getIsRead());
        List<FeedBackMsgBean.FeedbackListBean> msgs = ok(http::getFeedBackMsg, "userId", u).getFeedbackList();
        assertEquals(2, msgs.size());
        assertTrue(msgs.get(0).getContent().contains("导出失败"));
        assertEquals(0, ok(http::getMy, "userId", u).getIsRead());
    }

    @Test
    public void plansAndOrdersGrantNoMembershipUnpaid() {
        int u = user();
        VipBean vip = ok(http::getMyVip, "userId", u);
        assertEquals(3, vip.getRechargeList().size());
        VipBean.RechargeListBean plan = vip.getRechargeList().get(1);
        PayVipBean ali = ok(http::getPayVip, "userId", u, "payWay", 2, "phoneType", "Android", "recId", plan.getRecId());
        assertEquals(plan.getMoney(), ali.getAliAppPay().getPrice());
        assertNull(ali.getWxAppPay());
        assertTrue(ok(http::getPayVip, "userId", u, "payWay", 1, "recId", plan.getRecId()).getWxAppPay().getPrepayid().length() > 2);
        assertEquals(0, ok(http::getMy, "userId", u).getIsVip());
        assertEquals(0, ok(http::getHome, "userId", u + "").getIsVip());
    }

    @Test
    public void versionAdsBannersAndServedFiles() throws Exception {
        int u = user();
        UpdateBean up = ok(http::getUpdateApp, "userId", u + "");
        assertEquals(1, up.getVerStatus());
        assertEquals('P', (char) get(up.getDownUrl())[0]);
        assertEquals(0, (int) ok(http::getAdvertising, "adPlaceId", 1, "userId", u).getAdPlatform());
        String img = ok(http::getTool, "userId", u + "").getBannerList().get(0).getImg();
        assertEquals("PNG", new String(get(ok(http::getSplash, "deviceNumber", "d" + u, "userId", u).getBaseurl() + img), 1, 3));
    }

    private int user() {
        return ok(http::getSplash, "deviceNumber", UUID.randomUUID().toString(), "userId", "0").getUserId();
    }

    private int addFile(int u, int type, String name, String chinese) {
        return ok(http::getFile, "userId", u, "type", type, "fileName", name, "filePath", name == null ? null : "/x/" + name,
                "fileSize", 1.5, "duration", 4, "chinese", chinese, "english", "").getFileId();
    }

    private static List<Integer> ids(List<FileBean.FileListBean> list) {
        List<Integer> ids = new ArrayList<>();
        for (FileBean.FileListBean f : list) ids.add(f.getFileId());
        return ids;
    }

    /** 4 s of 16 kHz mono: silence, 1.5 s of a tone pulsed 4 times a second, silence. */
    private static byte[] toneWav() {
        int rate = 16000, n = rate * 4;
        ByteBuffer b = ByteBuffer.allocate(44 + n * 2).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt(36 + n * 2).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(rate).putInt(rate * 2).putShort((short) 2).putShort((short) 16).put("data".getBytes()).putInt(n * 2);
        for (int i = 0; i < n; i++) {
            boolean on = i > rate && i < rate * 2.5 && Math.sin(i * 2 * Math.PI * 4 / rate) > 0;
            b.putShort((short) (on ? 8000 * Math.sin(i * 0.1) : 0));
        }
        return b.array();
    }

    private static byte[] get(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return out.toByteArray();
        }
    }

    @SuppressWarnings("unchecked")
    private static <T> T ok(BiConsumer<String, Observer<T>> call, Object... kv) {
        Object r = send(call, kv);
        if (r instanceof Throwable) throw new AssertionError((Throwable) r);
        return (T) r;
    }

    private static <T> Throwable err(BiConsumer<String, Observer<T>> call, Object... kv) {
        Object r = send(call, kv);
        return r instanceof Throwable ? (Throwable) r : null;
    }

    /** Calls one HttpData method with the params the app would build and waits for its answer. */
    private static <T> Object send(BiConsumer<String, Observer<T>> call, Object... kv) {
        Map<String, Object> params = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) params.put((String) kv[i], kv[i + 1]);
        AtomicReference<Object> box = new AtomicReference<>();
        call.accept(ParamUtil.getParam(params), new Observer<T>() {
            public void onCompleted() { }
            public void onError(Throwable e) { box.set(e); }
            public void onNext(T t) { box.set(t); }
        });
        assertTrue(TestServer.waitFor(() -> box.get() != null));
        return box.get();
    }
}
