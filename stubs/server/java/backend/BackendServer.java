// Stand-in for the app's own backend: a small HTTP server on 127.0.0.1 that decrypts the app's
// RSA request bodies and answers the 27 api/* endpoints from in-memory state (see Api), plus the
// upload target (oss/), the translation call (translate), the update file (download/), and the
// pictures and pages whose links it hands out. Settings: stubs/server/settings.properties.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.logging.Logger;

import javax.crypto.Cipher;

public class BackendServer {
    static final Logger LOG = Logger.getLogger("backend");
    static final Gson GSON = new Gson();

    private final HttpServer http;
    private final PrivateKey key;
    final Properties settings;
    final Api api;
    final Map<String, byte[]> uploads = new ConcurrentHashMap<>();

    private BackendServer(int port, Properties settings) throws Exception {
        this.settings = settings;
        key = KeyFactory.getInstance("RSA").generatePrivate(
                new PKCS8EncodedKeySpec(Base64.getDecoder().decode(settings.getProperty("rsa.privateKey").trim())));
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend");
            t.setDaemon(true);
            return t;
        }));
        api = new Api(this);
        http.start();
        LOG.info("backend listening on " + base());
    }

    /** Starts the server on 127.0.0.1:port (0 = a free port) with the settings file. */
    public static BackendServer start(int port) {
        try {
            return new BackendServer(port, loadSettings());
        } catch (Exception e) {
            throw new IllegalStateException("backend failed to start", e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) {
        String port = args.length > 0 ? args[0] : System.getProperty("port", loadSettings().getProperty("port", "8089"));
        start(Integer.parseInt(port.trim()));
    }

    /** Reads stubs/server/settings.properties from the working directory, else settings.properties from the class path. */
    static Properties loadSettings() {
        Properties p = new Properties();
        Path file = Paths.get(System.getProperty("backend.settings", "stubs/server/settings.properties"));
        try (InputStream in = Files.exists(file) ? Files.newInputStream(file)
                : BackendServer.class.getResourceAsStream("/settings.properties")) {
            if (in == null) throw new IllegalStateException("settings file not found: " + file.toAbsolutePath());
            try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                p.load(r);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        for (String k : System.getProperties().stringPropertyNames()) {
            if (k.startsWith("backend.")) p.setProperty(k.substring(8), System.getProperty(k));
        }
        return p;
    }

    String base() {
        return "http://127.0.0.1:" + port() + "/";
    }

    String setting(String key) {
        return settings.getProperty(key, "");
    }

    int intSetting(String key) {
        return Integer.parseInt(setting(key).trim());
    }

    static String enc(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8").replace("+", "%20");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(1);
        String method = ex.getRequestMethod();
        try {
            byte[] body = readAll(ex.getRequestBody());
            if (path.startsWith("api/") && method.equals("POST")) {
                answerApi(ex, path, body);
            } else if (path.startsWith("oss/") && path.length() > 4) {
                String name = path.substring(4);
                if (method.equals("POST") || method.equals("PUT")) {
                    uploads.put(name, body);
                    LOG.info("stored upload " + name + " (" + body.length + " bytes)");
                    send(ex, 200, "text/plain", (base() + "oss/" + enc(name)).getBytes(StandardCharsets.UTF_8));
                } else {
                    byte[] data = uploads.get(name);
                    send(ex, data == null ? 404 : 200, "application/octet-stream", data == null ? new byte[0] : data);
                }
            } else if (path.equals("translate")) {
                String q = method.equals("POST") ? new String(body, StandardCharsets.UTF_8) : ex.getRequestURI().getRawQuery();
                Map<String, String> f = form(q);
                sendJson(ex, Media.translate(f.getOrDefault("q", ""), f.getOrDefault("from", "auto"),
                        f.getOrDefault("to", "en"), settings));
            } else if (path.startsWith("download/") && path.substring(9).equals(setting("version.file"))) {
                send(ex, 200, "application/vnd.android.package-archive",
                        Media.updatePackage(setting("version.name"), setting("version.code"), setting("version.notes")));
            } else if (path.startsWith("img/") && path.endsWith(".png")) {
                send(ex, 200, "image/png", Media.picture(path.substring(4)));
            } else if (path.equals("help")) {
                page(ex, setting("help.title"), setting("help.body"));
            } else if (path.startsWith("share/")) {
                page(ex, setting("share.title"), "<p>" + setting("share.desc") + "</p><p>邀请码：" + path.substring(6) + "</p>");
            } else if (path.equals("pay/notify")) {
                send(ex, 200, "text/plain", api.notifyPaid(form(new String(body, StandardCharsets.UTF_8)).get("out_trade_no"))
                        .getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            LOG.warning(path + ": " + e);
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private void answerApi(HttpExchange ex, String path, byte[] body) throws IOException {
        Map<String, Object> reply = new LinkedHashMap<>();
        try {
            JsonObject params = new JsonParser().parse(decrypt(new String(body, StandardCharsets.UTF_8))).getAsJsonObject();
            LOG.fine(path + " " + params);
            Object attr = api.call(path.substring(4), params);
            reply.put("code", 200);
            reply.put("attr", attr);
            reply.put("msg", "success");
        } catch (Api.Failure f) {
            reply.put("code", f.code);
            reply.put("msg", f.getMessage());
        } catch (Exception e) {
            LOG.warning(path + ": " + e);
            reply.put("code", 400);
            reply.put("msg", "请求无法解析：" + e.getMessage());
        }
        sendJson(ex, reply);
    }

    /** Base64 of RSA/ECB/PKCS1Padding blocks (128 bytes each for the 1024-bit key) of UTF-8 JSON. */
    String decrypt(String text) throws Exception {
        byte[] data = Base64.getMimeDecoder().decode(text.trim());
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, key);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int off = 0; off < data.length; off += 128) {
            out.write(cipher.doFinal(data, off, Math.min(128, data.length - off)));
        }
        return out.toString("UTF-8");
    }

    static Map<String, String> form(String query) throws IOException {
        Map<String, String> m = new LinkedHashMap<>();
        if (query == null) return m;
        for (String pair : query.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) m.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
        }
        return m;
    }

    private void page(HttpExchange ex, String title, String html) throws IOException {
        String doc = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h2>"
                + title + "</h2>" + html + "</body></html>";
        send(ex, 200, "text/html;charset=UTF-8", doc.getBytes(StandardCharsets.UTF_8));
    }

    private static void sendJson(HttpExchange ex, Object o) throws IOException {
        send(ex, 200, "application/json;charset=UTF-8", GSON.toJson(o).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, data.length == 0 ? -1 : data.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(data);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[65536];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
