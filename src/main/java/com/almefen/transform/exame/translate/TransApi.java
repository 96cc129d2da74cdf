/*
 * Makes a blocking GET to the server's translate endpoint with the three values URL-encoded as
 * UTF-8 and returns the reply body as text. Replies with status 400 or above, and I/O failures,
 * come back instead as a small JSON object with error_code and error_msg, so callers can check one
 * error_code field for these failures.
 */
package com.almefen.transform.exame.translate;

import com.almefen.transform.exame.constant.ChatApi;
import com.almefen.transform.exame.util.LogUtil;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * 文本翻译：GET {BASE_URL}translate?q=&from=&to=，返回JSON原文（须在子线程调用）
 */
public class TransApi {

    public String getTransResultPost(String query, String from, String to) {
        HttpURLConnection conn = null;
        try {
            // URLEncoder uses form encoding: "hello world" becomes "hello+world".
            String url = ChatApi.BASE_URL + "translate?q=" + URLEncoder.encode(query, "UTF-8")
                    + "&from=" + URLEncoder.encode(from, "UTF-8") + "&to=" + URLEncoder.encode(to, "UTF-8");
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(30000);
            int code = conn.getResponseCode();
            // Error replies are read from the error stream, which may be null; the loop below then
            // reads nothing.
            InputStream in = code < 400 ? conn.getInputStream() : conn.getErrorStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            // read() returns -1 at end of stream, which ends the loop.
            while (in != null && (len = in.read(buffer)) > 0) {
                out.write(buffer, 0, len);
            }
            String body = out.toString("UTF-8");
            // Example: status 500 with body "oops" yields {"error_code":"500","error_msg":"oops"};
            // key order follows the HashMap.
            return code < 400 ? body : error(String.valueOf(code), body);
        } catch (IOException e) {
            LogUtil.e("TransApi", String.valueOf(e));
            // Network failures use the fixed code 52001 with the exception message, or "null" when
            // there is none.
            return error("52001", String.valueOf(e.getMessage()));
        } finally {
            if (conn != null) {
                // Disconnect runs on success and failure alike, releasing the connection.
                conn.disconnect();
            }
        }
    }

    private String error(String code, String msg) {
        Map<String, String> map = new HashMap<>();
        map.put("error_code", code);
        map.put("error_msg", msg);
        return new JSONObject(map).toString();
    }
}
