// Stand-in for okhttputils (com.zhy.http.okhttp, not on Maven Central): a GET request run on OkHttp,
// whose result goes to a Callback on the main thread.
package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OkHttpUtils {
    private static final OkHttpClient client = new OkHttpClient();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static GetBuilder get() {
        return new GetBuilder();
    }

    public static void runOnMain(Runnable r) {
        mainHandler.post(r);
    }

    /**
     * Only the url is kept. The library's builder also takes params, headers, a tag and an id.
     */
    public static class GetBuilder {
        private String url;

        public GetBuilder url(String url) {
            this.url = url;
            return this;
        }

        public RequestCall build() {
            return new RequestCall(url);
        }
    }

    public static class RequestCall {
        private final String url;

        RequestCall(String url) {
            this.url = url;
        }

        public <T> void execute(final Callback<T> callback) {
            // Every callback gets id 0. The library passes the value set with the builder's id().
            final int id = 0;
            final Call call;
            try {
                call = client.newCall(new Request.Builder().url(url).build());
            } catch (final IllegalArgumentException e) {
                runOnMain(() -> callback.onError(null, e, id));
                return;
            }
            call.enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call c, IOException e) {
                    runOnMain(() -> callback.onError(c, e, id));
                }

                @Override
                public void onResponse(Call c, Response response) {
                    try {
                        if (!response.isSuccessful()) {
                            throw new IOException("request failed, code " + response.code());
                        }
                        T result = callback.parseNetworkResponse(response, id);
                        runOnMain(() -> callback.onResponse(result, id));
                    } catch (Exception e) {
                        runOnMain(() -> callback.onError(c, e, id));
                    } finally {
                        response.close();
                    }
                }
            });
        }
    }
}
