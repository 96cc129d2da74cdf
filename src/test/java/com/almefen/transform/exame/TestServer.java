package com.almefen.transform.exame;

import com.almefen.transform.exame.constant.ChatApi;

import android.os.Looper;

import java.time.Duration;
import java.util.concurrent.Callable;

import backend.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the server replacement once per JVM on a free port and points the app at it. Call it
 * before anything touches HttpData, whose Retrofit instance reads the base URL once.
 */
public final class TestServer {
    private static BackendServer server;

    public static synchronized BackendServer start() {
        String base = System.getProperty("app.baseUrl");
        if (base == null) {
            server = BackendServer.start(0);
            base = "http://127.0.0.1:" + server.port() + "/";
            System.setProperty("app.baseUrl", base);
        }
        ChatApi.BASE_URL = base;
        return server;
    }

    /**
     * Runs the main looper until the condition holds (replies arrive on other threads first), for
     * at most ten seconds; returns whether it held.
     */
    public static boolean waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                if (condition.call()) {
                    return true;
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        return false;
    }

    private TestServer() {
    }
}
