/*
 * Lazily builds one shared Retrofit instance on first use and returns the same one afterwards. It
 * uses a 15 s connect timeout and a 30 s read timeout, Gson for JSON bodies and RxJava call
 * adapters.
 */
package com.almefen.transform.exame.netdata.retrofit;

import com.almefen.transform.exame.constant.ChatApi;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit instance for the app's server at ChatApi.BASE_URL.
 */
public class RetrofitUtils {
    private static Retrofit retrofit;

    /**
     * synchronized so two threads arriving at once cannot each build a client and overwrite the
     * field.
     */
    protected static synchronized Retrofit getRetrofit() {
        if (retrofit == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .build();
            retrofit = new Retrofit.Builder()
                    .baseUrl(ChatApi.BASE_URL)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
