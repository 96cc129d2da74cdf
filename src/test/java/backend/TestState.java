package backend;

import com.sun.net.httpserver.HttpServer;

import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.Map;

/** Test-only hands on the server replacement's state: settings, memberships, refusing api/* calls. */
public final class TestState {
    private static BackendServer server;
    private static boolean refusing;

    /** Settings as in settings.properties again, api/* answered. */
    public static void reset(BackendServer s) {
        server = s;
        s.settings.clear();
        s.settings.putAll(BackendServer.loadSettings());
        refuseApi(false);
    }

    /** A setting such as asrSwitch or ad.place.N (ad platform of placement N). */
    public static void set(String key, Object value) {
        server.settings.setProperty(key, String.valueOf(value));
    }

    /** What a confirmed payment does: the user is a member for that many months from now. */
    @SuppressWarnings("unchecked")
    public static void grantMembership(int userId, int months) {
        synchronized (server.api) {
            Calendar c = Calendar.getInstance();
            c.add(Calendar.MONTH, months);
            ((Map<Integer, Api.User>) field(Api.class, "users", server.api)).get(userId).vipUntil = c.getTimeInMillis();
        }
    }

    /** While on, every api/* request gets 503, as from a server that is down. */
    public static void refuseApi(boolean on) {
        HttpServer http = (HttpServer) field(BackendServer.class, "http", server);
        if (on && !refusing) http.createContext("/api/", ex -> {
            ex.sendResponseHeaders(503, -1);
            ex.close();
        });
        if (!on && refusing) http.removeContext("/api/");
        refusing = on;
    }

    private static Object field(Class<?> type, String name, Object owner) {
        try {
            Field f = type.getDeclaredField(name);
            f.setAccessible(true);
            return f.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private TestState() {
    }
}
