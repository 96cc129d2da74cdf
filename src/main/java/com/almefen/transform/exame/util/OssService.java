/*
 * Uploads a local file to the app's backend with OkHttp and reports progress and the resulting URL
 * through a single ProgressCallback. initOSSClient must run before beginupload, since that is
 * where the client is built. The callback is read during the upload, so it should be set first.
 * Each beginupload starts its own thread, which streams the file in 8 KB chunks through a custom
 * RequestBody and, on a 2xx answer, passes the trimmed response text as the URL. Both callbacks
 * run on that worker thread, not the main thread. Failures are only logged, and the callback hears
 * nothing.
 */
package com.almefen.transform.exame.util;

import android.content.Context;

import com.almefen.transform.exame.constant.ChatApi;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSink;

/**
 * File upload for transcription. Aliyun OSS is not served here: the file's bytes are POSTed to
 * {BASE_URL}oss/<objectName>, and the URL the server answers goes to onUrlString. The key,
 * secret, endpoint and bucket are not needed there.
 */
public class OssService {
    private OkHttpClient client;
    private ProgressCallback progressCallback;

    public interface ProgressCallback {
        void onProgressCallback(String progress);

        void onUrlString(String url);
    }

    public OssService(Context context, String accessKeyId, String accessKeySecret, String endpoint, String bucket) {
    }

    public void initOSSClient() {
        // A five-minute write timeout lets a large file finish streaming on a slow link without
        // the call failing mid-body.
        client = new OkHttpClient.Builder().writeTimeout(5, TimeUnit.MINUTES).build();
    }

    public void setProgressCallback(ProgressCallback progressCallback) {
        this.progressCallback = progressCallback;
    }

    /** Uploads on a worker thread; progress is reported in whole percent. */
    public void beginupload(Context context, String objectName, String localPath) {
        final File file = new File(localPath);
        // objectName becomes one encoded path segment, so a slash in it is escaped rather than
        // making a subfolder. HttpUrl.get throws on the caller's thread if BASE_URL is not a valid
        // http(s) URL.
        final HttpUrl url = HttpUrl.get(ChatApi.BASE_URL).newBuilder().addPathSegment("oss").addPathSegment(objectName).build();
        new Thread(new Runnable() {
            @Override
            public void run() {
                RequestBody body = new RequestBody() {
                    @Override
                    public MediaType contentType() {
                        return MediaType.get("application/octet-stream");
                    }

                    @Override
                    public long contentLength() {
                        // Declaring the length lets OkHttp send a Content-Length header instead of
                        // chunked encoding.
                        return file.length();
                    }

                    @Override
                    public void writeTo(BufferedSink sink) throws java.io.IOException {
                        // total is at least 1, so an empty file cannot divide by zero; progress
                        // then never fires, because the loop reads nothing.
                        long total = Math.max(1, file.length()), sent = 0;
                        int last = -1;
                        try (InputStream in = new FileInputStream(file)) {
                            byte[] buf = new byte[8192];
                            int n;
                            while ((n = in.read(buf)) > 0) {
                                sink.write(buf, 0, n);
                                sent += n;
                                // Progress is in whole percent: 8192 of 100000 bytes gives 8. A
                                // callback fires only when the percent changes, so one upload
                                // reports at most 101 values.
                                int p = (int) (sent * 100 / total);
                                if (p != last && progressCallback != null) progressCallback.onProgressCallback(String.valueOf(p));
                                last = p;
                            }
                        }
                    }
                };
                try (Response response = client.newCall(new Request.Builder().url(url).post(body).build()).execute()) {
                    // The body is read in full and trimmed, so a trailing newline from the server
                    // does not end up in the URL.
                    String answer = response.body() == null ? "" : response.body().string().trim();
                    if (response.isSuccessful() && progressCallback != null) {
                        progressCallback.onUrlString(answer);
                    } else {
                        // Non-2xx answers are logged with their code and body, and the callback is
                        // not told.
                        LogUtil.e("OssService", "upload " + objectName + ": " + response.code() + " " + answer);
                    }
                } catch (Exception e) {
                    LogUtil.e("OssService", "upload " + objectName + ": " + e);
                }
            }
        }).start();
    }
}
