package com.eltalin.momo;

import android.os.Looper;

import app.image.Base64Helper;

import com.eltalin.momo.model.entry.LoginResult;
import com.eltalin.momo.preference.GuideConfig;
import com.eltalin.momo.preference.NetworkConfig;
import com.eltalin.momo.preference.ParamsConfig;
import com.eltalin.momo.preference.SearchConfig;
import com.eltalin.momo.preference.SystemConfig;
import com.eltalin.momo.preference.UserConfig;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowLooper;

import de.greenrobot.event.EventBus;

import stubserver.StubServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Test helper: the server stand-in on a free port, the app's server setting pointed at it. */
public final class TestServer {

    private TestServer() {
    }

    /**
     * Also lets Robolectric's MediaPlayer play any source (a half-second sound) as a device would,
     * and starts from a fresh install's settings: the settings singletons would otherwise keep the
     * SharedPreferences (login, version, guide flags) of the test that first made them.
     */
    public static StubServer start() {
        // Each class must declare a static field named "instance". A missing field fails the test
        // setup with IllegalStateException.
        for (Class<?> config : new Class<?>[] {UserConfig.class, SystemConfig.class, NetworkConfig.class,
                GuideConfig.class, ParamsConfig.class, SearchConfig.class}) {
            try {
                java.lang.reflect.Field instance = config.getDeclaredField("instance");
                instance.setAccessible(true);
                instance.set(null, null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        // MediaInfo(500, 0) means a 500 ms duration and no preparation delay, whatever the source.
        ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(500, 0));
        // screens an earlier test left alive stay on the app-wide EventBus: they must not hear this test's events
        try {
            java.lang.reflect.Field subscribers = EventBus.class.getDeclaredField("typesBySubscriber");
            subscribers.setAccessible(true);
            // The keys are copied first. unregister removes entries from this same map, and
            // iterating it directly would throw ConcurrentModificationException.
            for (Object old : new java.util.ArrayList<Object>(((Map<?, ?>) subscribers.get(EventBus.getDefault())).keySet())) {
                EventBus.getDefault().unregister(old);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        try {
            StubServer server = StubServer.start(0, StubServer.defaultData());
            // The address is set before any screen sends its first request.
            Base64Helper.setServerUrl(server.url());
            return server;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Logs the seeded user in as the app saves a login: its uid and the token the store holds. */
    public static void login(StubServer server, int uid) {
        String user;
        // The store is read under its lock because the server thread may be writing to it, as
        // other readers here also do.
        synchronized (server.store) {
            user = new Gson().toJson(server.store.find("users", "uid", uid));
        }
        // read as the app reads the login reply's userInfo
        LoginResult.UserLoginInfo info = new Gson().fromJson(user.replace("${server}", server.url()),
                LoginResult.UserLoginInfo.class);
        UserConfig.getInstance().saveLoginInfo(RuntimeEnvironment.getApplication(), info);
    }

    /** Runs the main looper (where Volley delivers) until the condition holds, at most 10 s. */
    public static void await(BooleanSupplier condition) {
        // The limit is 10 s, after which the assert fails the test.
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idle();
            ShadowLooper.idleMainLooper();
            try {
                // The sleep gives the server and network threads time to answer between idles.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        // A final idle runs whatever the delivery that satisfied the condition posted.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
