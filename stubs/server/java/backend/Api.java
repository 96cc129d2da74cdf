// The stand-in backend's api/* endpoints and their in-memory state: users and devices, SMS codes,
// files with their texts, transcription jobs, visits and free uses, feedback, plans and orders.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URI;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class Api {
    static class Failure extends RuntimeException {
        final int code;

        Failure(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    static class User {
        int id, sex;
        String openid, phone, nickName, avatar, inviteCode;
        int invitedBy;
        long vipUntil;
    }

    static class Rec {
        int id, userId, type, duration, isStar;
        String fileName, filePath, createTime, chinese = "", english = "";
        long fileSize, topAt, order;
    }

    static class Job {
        List<String> pieces;
        int next;
    }

    static class Feedback {
        int userId;
        String content, time;
        boolean reply, read;
    }

    private final BackendServer srv;
    private final SecureRandom random = new SecureRandom();
    private final Map<Integer, User> users = new HashMap<>();
    private final Map<String, Integer> devices = new HashMap<>();
    private final Map<String, String[]> smsCodes = new HashMap<>();
    private final Map<Integer, Rec> files = new LinkedHashMap<>();
    private final Map<Integer, Job> jobs = new HashMap<>();
    private final Map<String, Integer> uses = new HashMap<>();
    private final List<Feedback> feedback = new ArrayList<>();
    private final Map<String, String[]> orders = new HashMap<>();
    private int nextUser = 10000, nextFile, seq;
    private String merchantKey;

    Api(BackendServer srv) {
        this.srv = srv;
    }

    synchronized Object call(String endpoint, JsonObject p) {
        switch (endpoint) {
            case "activate": return activate(p);
            case "login":
            case "account/login": return login(p);
            case "get/smsCode": return smsCode(p);
            case "telphone/login": return phoneLogin(p);
            case "index": return index(p);
            case "tool": return tool(p);
            case "ad/get": return map("adPlaceId", i(p, "adPlaceId"), "adPlatform", num("ad.place." + i(p, "adPlaceId"), 0));
            case "personal/index": return personal(user(p));
            case "add/file": return addFile(user(p), p);
            case "file/library": return map("fileList", fileList(i(p, "userId"), false, Integer.MAX_VALUE));
            case "file/detail": return row(file(p));
            case "delete/file": return deleteFiles(user(p), s(p, "fileIds"));
            case "update/fileName": return editFile(file(p), p, false);
            case "file/edit": return editFile(file(p), p, true);
            case "file/top": file(p).topAt = ++seq; return map();
            case "file/star": Rec r = file(p); r.isStar = 1 - r.isStar; return map();
            case "file/translate": return map("fileTranslateList", fileList(i(p, "userId"), true, Integer.MAX_VALUE));
            case "file/clear": int uid = user(p).id; files.values().removeIf(f -> f.userId == uid && f.type == 4 && f.isStar == 0); return map();
            case "file/trans": return startTrans(file(p), s(p, "fileLink"));
            case "file/trans/result": return transResult(file(p));
            case "user/visit": return visit(p);
            case "feedback": return addFeedback(user(p), p);
            case "feedback/msg": return feedbackMsgs(user(p));
            case "recharge": return recharge(p);
            case "pay": return pay(user(p), p);
            case "version/set": return version(p);
            default: throw new Failure(404, "没有这个接口：" + endpoint);
        }
    }

    // ---- users, devices, logins ----

    private Object activate(JsonObject p) {
        String device = s(p, "deviceNumber");
        User u = users.get(i(p, "userId"));
        if (u == null && devices.containsKey(device)) u = users.get(devices.get(device));
        if (u == null) u = newUser(s(p, "inviteCode"));
        devices.put(device, u.id);
        return map("userId", u.id, "asrSwitch", num("asrSwitch", 0), "baseurl", srv.base() + "img/");
    }

    private Object login(JsonObject p) {
        String openid = s(p, "openid");
        if (openid.isEmpty()) throw new Failure(400, "缺少openid");
        User u = null;
        for (User x : users.values()) if (openid.equals(x.openid)) u = x;
        if (u == null) {
            u = newUser(s(p, "inviteCode"));
            u.openid = openid;
        }
        if (!s(p, "nickName").isEmpty()) u.nickName = s(p, "nickName");
        if (!s(p, "avatar").isEmpty()) u.avatar = s(p, "avatar");
        u.sex = i(p, "sex");
        if (!s(p, "deviceNumber").isEmpty()) devices.put(s(p, "deviceNumber"), u.id);
        return loginReply(u);
    }

    private Object smsCode(JsonObject p) {
        String phone = s(p, "telphone");
        if (!phone.matches("1\\d{10}")) throw new Failure(400, "手机号格式不正确");
        String[] old = smsCodes.get(phone);
        if (old != null && System.currentTimeMillis() - Long.parseLong(old[2]) < 60_000) throw new Failure(429, "发送太频繁，请稍后再试");
        String code = String.format("%06d", random.nextInt(1_000_000));
        long now = System.currentTimeMillis();
        smsCodes.put(phone, new String[]{code, String.valueOf(now + num("sms.validMinutes", 5) * 60_000L), String.valueOf(now)});
        // No SMS is sent here: the code goes only to the server log, so testers read it from
        // there. A live SMS service would deliver it to the phone.
        BackendServer.LOG.info("SMS to " + phone + ": 您的验证码是 " + code);
        return map();
    }

    private Object phoneLogin(JsonObject p) {
        String phone = s(p, "telphone");
        String[] sent = smsCodes.get(phone);
        if (sent == null || !sent[0].equals(s(p, "code")) || System.currentTimeMillis() > Long.parseLong(sent[1])) {
            throw new Failure(401, "验证码错误或已过期");
        }
        smsCodes.remove(phone);
        User u = null;
        for (User x : users.values()) if (phone.equals(x.phone)) u = x;
        if (u == null) {
            u = newUser("");
            u.phone = phone;
            u.nickName = phone.substring(0, 3) + "****" + phone.substring(7);
        }
        return loginReply(u);
    }

    private User newUser(String inviteCode) {
        User u = new User();
        u.id = ++nextUser;
        u.nickName = "用户" + u.id;
        u.avatar = srv.base() + "img/avatar.png";
        u.inviteCode = "U" + u.id;
        for (User x : users.values()) if (x.inviteCode.equals(inviteCode)) u.invitedBy = x.id;
        users.put(u.id, u);
        return u;
    }

    private Object loginReply(User u) {
        return map("userId", u.id, "asrSwitch", num("asrSwitch", 0), "isVip", vip(u));
    }

    private User user(JsonObject p) {
        User u = users.get(i(p, "userId"));
        if (u == null) throw new Failure(401, "请先登录");
        return u;
    }

    private int vip(User u) {
        return u != null && u.vipUntil > System.currentTimeMillis() ? 1 : 0;
    }

    private String vipTime(User u) {
        return vip(u) == 1 ? new SimpleDateFormat("yyyy-MM-dd").format(new Date(u.vipUntil)) : "";
    }

    // ---- home, tools, me ----

    private Object index(JsonObject p) {
        User u = users.get(i(p, "userId"));
        return map("bannerList", banners("home"), "qqAppID", srv.setting("qqAppID"), "qqAppSecret", srv.setting("qqAppSecret"),
                "wxAppID", srv.setting("wxAppID"), "wxAppSecret", srv.setting("wxAppSecret"), "isVip", vip(u),
                "userFileList", fileList(u == null ? 0 : u.id, false, num("home.recentFiles", 10)), "qq", srv.setting("qq"));
    }

    private Object tool(JsonObject p) {
        return map("isVip", vip(users.get(i(p, "userId"))), "isTimesLimit", 0, "bannerList", banners("tool"),
                "adPlatform", num("ad.tool", 0));
    }

    private List<Object> banners(String place) {
        List<Object> list = new ArrayList<>();
        for (int n = 1; !srv.setting("banner." + n).isEmpty(); n++) {
            String[] b = srv.setting("banner." + n).split("\\|");
            if (!b[0].equals(place)) continue;
            String link = b[2].equals("1") && !b[3].startsWith("http") ? srv.base() + b[3] : b[3];
            list.add(map("img", b[1], "type", Integer.parseInt(b[2]), "link", link));
        }
        return list;
    }

    private Object personal(User u) {
        int unread = 0;
        for (Feedback f : feedback) if (f.userId == u.id && f.reply && !f.read) unread++;
        return map("qq", srv.setting("qq"), "shareUrl", srv.base() + "share/" + u.inviteCode, "avatar", u.avatar,
                "nickName", u.nickName, "userId", u.id, "isVip", vip(u), "vipTime", vipTime(u), "isRead", unread,
                "advertTime", num("advertTime", 180), "businessContacts", srv.setting("businessContacts"),
                "helpCenter", srv.base() + "help", "shareDesc", srv.setting("share.desc"), "shareTitle", srv.setting("share.title"));
    }

    private Object version(JsonObject p) {
        int latest = num("version.code", 0);
        int status = i(p, "versionCode") >= latest ? 0 : num("version.status", 1);
        return map("verStatus", status, "downUrl", srv.base() + "download/" + srv.setting("version.file"));
    }

    // ---- files ----

    private Object addFile(User u, JsonObject p) {
        Rec r = new Rec();
        r.id = ++nextFile;
        r.order = ++seq;
        r.userId = u.id;
        r.type = i(p, "type");
        r.fileName = s(p, "fileName");
        r.filePath = s(p, "filePath");
        r.fileSize = Math.round(d(p, "fileSize"));
        r.duration = i(p, "duration");
        r.chinese = s(p, "chinese");
        r.english = s(p, "english");
        r.createTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        files.put(r.id, r);
        return map("fileId", r.id);
    }

    /** The user's files (translation records when translations is set), pinned first, then newest first. */
    private List<Object> fileList(int userId, boolean translations, int limit) {
        List<Rec> list = new ArrayList<>();
        for (Rec r : files.values()) if (r.userId == userId && (r.type == 4) == translations) list.add(r);
        list.sort((a, b) -> a.topAt != b.topAt ? Long.compare(b.topAt, a.topAt) : Long.compare(b.order, a.order));
        List<Object> out = new ArrayList<>();
        for (Rec r : list.subList(0, Math.min(limit, list.size()))) {
            out.add(translations ? map("fileId", r.id, "chinese", r.chinese, "english", r.english, "isStar", r.isStar) : row(r));
        }
        return out;
    }

    private Map<String, Object> row(Rec r) {
        return map("fileId", r.id, "fileName", r.fileName, "filePath", r.filePath, "createTime", r.createTime,
                "fileSize", r.fileSize, "duration", r.duration, "type", r.type, "chinese", r.chinese, "english", r.english);
    }

    private Rec file(JsonObject p) {
        Rec r = files.get(i(p, "fileId"));
        if (r == null || r.userId != user(p).id) throw new Failure(404, "文件不存在");
        return r;
    }

    private Object deleteFiles(User u, String ids) {
        for (String id : ids.split(",")) {
            Rec r = id.trim().isEmpty() ? null : files.get((int) Double.parseDouble(id.trim()));
            if (r != null && r.userId == u.id) {
                files.remove(r.id);
                jobs.remove(r.id);
            }
        }
        return map();
    }

    private Object editFile(Rec r, JsonObject p, boolean text) {
        if (!s(p, "fileName").isEmpty()) r.fileName = s(p, "fileName");
        if (!s(p, "filePath").isEmpty()) r.filePath = s(p, "filePath");
        if (text) r.chinese = s(p, "content");
        return map();
    }

    // ---- transcription ----

    private Object startTrans(Rec r, String link) {
        byte[] audio = null;
        try {
            String path = new URI(link).getPath();
            if (link.startsWith(srv.base() + "oss/")) audio = srv.uploads.get(path.substring(5));
        } catch (Exception ignored) {
        }
        if (audio == null) throw new Failure(404, "找不到上传的音频：" + link);
        Job j = new Job();
        j.pieces = Media.recognise(audio, r.duration, num("trans.segmentSeconds", 3));
        jobs.put(r.id, j);
        r.chinese = "";
        return map("pollingTime", num("trans.pollingTime", 2));
    }

    private Object transResult(Rec r) {
        Job j = jobs.get(r.id);
        if (j == null) throw new Failure(404, "没有进行中的转写");
        String piece = j.next < j.pieces.size() ? j.pieces.get(j.next++) : "";
        r.chinese += piece;
        boolean done = j.next >= j.pieces.size();
        if (done) jobs.remove(r.id);
        return map("chinese", piece, "isBreak", done ? 1 : 0, "pollingTime", num("trans.pollingTime", 2));
    }

    // ---- visits and free uses ----

    private Object visit(JsonObject p) {
        User u = user(p);
        String key = u.id + ":" + i(p, "classify");
        int used = uses.getOrDefault(key, 0);
        int limit = vip(u) == 0 && used >= num("visit.freeUses", 3) ? 1 : 0;
        if (i(p, "type") == 2 && limit == 0) uses.put(key, used + 1);
        return map("freeTime", num("visit.freeTime", 5), "isTimesLimit", limit);
    }

    // ---- feedback ----

    private Object addFeedback(User u, JsonObject p) {
        if (s(p, "content").trim().isEmpty()) throw new Failure(400, "请填写反馈内容");
        String contact = s(p, "contact").isEmpty() ? "" : "（联系方式：" + s(p, "contact") + "）";
        feedback.add(feedback(u.id, s(p, "content") + contact, false));
        feedback.add(feedback(u.id, srv.setting("feedback.autoReply"), true));
        return map();
    }

    private Feedback feedback(int userId, String content, boolean reply) {
        Feedback f = new Feedback();
        f.userId = userId;
        f.content = content;
        f.reply = reply;
        f.time = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
        return f;
    }

    private Object feedbackMsgs(User u) {
        List<Object> list = new ArrayList<>();
        for (Feedback f : feedback) {
            if (f.userId != u.id) continue;
            list.add(map("time", f.time, "content", (f.reply ? "客服：" : "我：") + f.content));
            f.read = true;
        }
        return map("feedbackList", list);
    }

    // ---- plans, orders ----

    private Object recharge(JsonObject p) {
        User u = users.get(i(p, "userId"));
        List<Object> plans = new ArrayList<>();
        for (int n = 1; !srv.setting("plan." + n).isEmpty(); n++) {
            String[] a = (srv.setting("plan." + n) + " ").split("\\|");
            plans.add(map("recId", n, "type", Integer.parseInt(a[0]), "title", a[1], "money", a[2], "desc", a[3],
                    "limitIntro", a[4].trim()));
        }
        return map("rechargeList", plans, "avatar", u == null ? "" : u.avatar, "nickName", u == null ? "" : u.nickName,
                "isVip", vip(u), "vipTime", vipTime(u));
    }

    private Object pay(User u, JsonObject p) {
        String[] plan = srv.setting("plan." + i(p, "recId")).split("\\|");
        if (plan.length < 3) throw new Failure(400, "套餐不存在");
        String no = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + (1000 + random.nextInt(9000));
        orders.put(no, new String[]{String.valueOf(u.id), plan[0], "WAIT_BUYER_PAY"});
        BackendServer.LOG.info("order " + no + ": user " + u.id + " " + plan[1] + " " + plan[2] + " payWay " + i(p, "payWay"));
        if (i(p, "payWay") == 1) {
            String ts = String.valueOf(System.currentTimeMillis() / 1000), nonce = Long.toHexString(random.nextLong());
            // The prepay id is built here from the order number; in WeChat Pay it comes from the
            // unified-order call. The sign follows WeChat's app-pay form: the six fields in key
            // order, then &key=, hashed with MD5 in upper case.
            String sign = md5("appid=" + srv.setting("wx.appId") + "&noncestr=" + nonce + "&package=Sign=WXPay&partnerid="
                    + srv.setting("wx.mchId") + "&prepayid=wx" + no + "&timestamp=" + ts + "&key=" + srv.setting("wx.mchKey"));
            return map("url", "", "wxAppPay", map("appid", srv.setting("wx.appId"), "partnerid", srv.setting("wx.mchId"),
                    "prepayid", "wx" + no, "noncestr", nonce, "timestamp", ts, "sign", sign));
        }
        return map("url", "", "aliAppPay", map("alipayPartner", srv.setting("alipay.partner"), "alipaySell",
                srv.setting("alipay.seller"), "productName", plan[1], "productDetails", plan[3], "price", plan[2],
                "outTradeNo", no, "notifyUrl", srv.base() + "pay/notify", "alipayPrivateKey", merchantKey()));
    }

    /** Payment notification: membership is granted only if the payment service confirms the order. */
    synchronized String notifyPaid(String outTradeNo) {
        String[] o = outTradeNo == null ? null : orders.get(outTradeNo);
        if (o == null) return "fail";
        o[2] = paymentServiceStatus(outTradeNo);
        if (!o[2].equals("TRADE_SUCCESS")) return "fail";
        User u = users.get(Integer.parseInt(o[0]));
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(Math.max(System.currentTimeMillis(), u.vipUntil));
        c.add(Calendar.MONTH, num("plan.months." + o[1], 1));
        u.vipUntil = c.getTimeInMillis();
        return "success";
    }

    /** Stand-in for the payment service's order query: there is no payment service, so every order is unpaid. */
    private String paymentServiceStatus(String outTradeNo) {
        return "WAIT_BUYER_PAY";
    }

    private String merchantKey() {
        if (merchantKey == null) {
            try {
                KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
                g.initialize(1024);
                merchantKey = java.util.Base64.getEncoder().encodeToString(g.generateKeyPair().getPrivate().getEncoded());
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        return merchantKey;
    }

    private static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"))) sb.append(String.format("%02X", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- helpers ----

    private int num(String key, int def) {
        String v = srv.setting(key).trim();
        return v.isEmpty() ? def : Integer.parseInt(v);
    }

    private static String s(JsonObject p, String k) {
        JsonElement e = p.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static double d(JsonObject p, String k) {
        try {
            return Double.parseDouble(s(p, k).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static int i(JsonObject p, String k) {
        return (int) d(p, k);
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int n = 0; n < kv.length; n += 2) m.put((String) kv[n], kv[n + 1]);
        return m;
    }
}
