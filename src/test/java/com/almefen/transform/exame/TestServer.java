package com.almefen.transform.exame;

import com.almefen.transform.exame.constant.ChatApi;

import android.os.Looper;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Callable;

import backend.BackendServer;
import backend.TestState;
import butterknife.internal.DebouncingOnClickListener;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the server replacement once per sandbox (class loader) on a free port and points the app
 * at it. Call it before anything touches HttpData, whose Retrofit instance reads the base URL once.
 */
public final class TestServer {
    private static BackendServer server;

    /** Also puts the server's settings back and re-arms ButterKnife's static click debounce, which a
     * test ending before its re-enabling post ran leaves off. */
    public static synchronized BackendServer start() {
        if (server == null) {
            server = BackendServer.start(0);
        }
        ChatApi.BASE_URL = "http://127.0.0.1:" + server.port() + "/";
        TestState.reset(server);
        try {
            Field armed = DebouncingOnClickListener.class.getDeclaredField("enabled");
            armed.setAccessible(true);
            armed.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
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
