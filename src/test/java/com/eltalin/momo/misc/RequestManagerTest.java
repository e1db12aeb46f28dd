/*
 * Runs RequestManager against a local JDK HttpServer that records each form post and answers with
 * whatever the current reply function returns. Each test sets reply, starts a request, then polls
 * through waitFor until SystemConfig or the callback shows the outcome; waitFor also runs the
 * Robolectric main looper so results posted there arrive. The server is started before every test
 * and stopped after it, and Base64Helper is pointed at its port each time, so requests stay on the
 * machine. Assertions then check the request paths and parameters kept in posts.
 */
package com.eltalin.momo.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import app.image.Base64Helper;

import com.eltalin.momo.R;
import com.eltalin.momo.model.entry.StatusResult;
import com.eltalin.momo.preference.SystemConfig;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Function;

@RunWith(RobolectricTestRunner.class)
public class RequestManagerTest {
    private HttpServer server;
    /** each request: its path and its parameters, decoded as Base64Helper encodes them */
    private final List<Map<String, String>> posts = Collections.synchronizedList(new ArrayList<Map<String, String>>());
    /**
     * Set by the test thread and read on the server's handler thread, hence volatile; it must be
     * set before the request is sent.
     */
    private volatile Function<Map<String, String>, String> reply;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, which is read back at the end of setup; backlog
        // 0 takes the default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            Map<String, String> post = new HashMap<String, String>();
            post.put("path", exchange.getRequestURI().getPath());
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            // An empty body yields no parameters, only the path. Splitting each pair at the first
            // '=' only keeps any later '=' inside the value.
            for (String pair : body.isEmpty() ? new String[0] : body.split("&")) {
                String[] kv = pair.split("=", 2);
                // Keys are only URL-decoded; values are URL-decoded and then read as URL-safe
                // Base64 holding UTF-8 text.
                post.put(URLDecoder.decode(kv[0], "UTF-8"), new String(
                        Base64.getUrlDecoder().decode(URLDecoder.decode(kv[1], "UTF-8")), StandardCharsets.UTF_8));
            }
            posts.add(post);
            // The reply is built from the parsed post, so a test could answer per action. The
            // length is sent up front, and closing the stream ends the exchange.
            byte[] out = reply.apply(post).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
        server.start();
        Base64Helper.setServerUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    @After
    public void stopServer() {
        // A delay of 0 stops at once rather than waiting for exchanges in progress.
        server.stop(0);
    }

    /**
     * Fails with "timed out" once 5000 ms pass. Each round idles the main looper so callbacks
     * posted to it run, then sleeps 10 ms to let the network thread progress.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
    }

    @Test
    public void systemConfigIsAskedOfCvAndItsReplyStored() throws Exception {
        reply = post -> "{\"status\":1,\"config\":{\"assetsFlowersExchange\":7,\"rmbExchange\":10,\"highQualityTalk\":3}}";
        RequestManager.getInstance().fetchSystemConfig();
        // Waiting on the flower rate shows the reply was parsed and stored; the fee field arrives
        // in the same reply.
        waitFor(() -> SystemConfig.getInstance().getFlowerExchange() == 7);
        assertEquals(3, SystemConfig.getInstance().getHeightQualityFee());
        Map<String, String> post = posts.stream().filter(p -> "systemConfig".equals(p.get("action"))).findFirst().get();
        assertEquals("/interface/cv.php", post.get("path"));
        // The uid may be negative, and the token may be any text, even empty.
        assertTrue(post.get("input").matches("uid=-?\\d+&token=.*"));
    }

    @Test
    public void serverTimeSetsTheClockOffsetTheNewestVersionAndTheSplashImage() throws Exception {
        String splash = Base64Helper.BASE_URL + "splash.png";
        // One hour ahead of the device, so a stored time taken from the device clock would fail
        // the check below.
        long serverSeconds = System.currentTimeMillis() / 1000 + 3600;
        reply = post -> "{\"status\":1,\"time\":" + serverSeconds + ",\"versionCode\":12,\"forced\":1,"
                + "\"hideMainMenu202\":1,\"splashImageUrl\":\"" + splash + "\"}";
        RequestManager.getInstance().fetchServerTime();
        waitFor(() -> splash.equals(SystemConfig.getInstance().getSplashRemoteUrl()));
        assertTrue(posts.stream().anyMatch(p -> "/interface/interface.php".equals(p.get("path"))));
        // Example: with the device at 1,000,000 s, the server says 1,003,600 s, and the stored
        // time must lie within 60,000 ms of 1,003,600,000 ms.
        assertEquals(serverSeconds * 1000, SystemConfig.getInstance().getCurrentServerTime(), 60000);
        assertEquals(12, SystemConfig.getInstance().getSystemHeightVersionCode());
        assertTrue(SystemConfig.getInstance().isForceUpdate());
        assertEquals(0, SystemConfig.getInstance().getHideMainMenu());
    }

    @Test
    public void aReplyThatIsNotJsonReachesTheCallbackAsNullWithANotice() throws Exception {
        reply = post -> "<html>error</html>";
        List<StatusResult> results = Collections.synchronizedList(new ArrayList<StatusResult>());
        // The URL and action x are arbitrary here; what matters is that the HTML reply cannot
        // parse as a StatusResult.
        RequestManager.getInstance().postObject(new Base64Helper(Base64Helper.Urls.userUrl).addParam("action", "x"),
                StatusResult.class, results::add);
        waitFor(() -> !results.isEmpty());
        assertNull(results.get(0));
        // The notice is a toast with a custom view, so its text is read from the custom content
        // view.
        TextView text = ShadowToast.getLatestToast().getView().findViewById(R.id.custom_toast_content);
        assertEquals("系统后台返回出错", text.getText().toString());
    }

    @Test
    public void aSplashImageUrlWithoutADotIsSavedWithoutASuffix() throws Exception {
        // Swapping the numeric host for localhost takes the host's dots out, so the URL offers no
        // dot for a suffix to start at.
        String splash = Base64Helper.BASE_URL.replace("127.0.0.1", "localhost") + "splash";
        reply = post -> "{\"status\":1,\"time\":0,\"versionCode\":1,\"forced\":0,"
                + "\"hideMainMenu202\":0,\"splashImageUrl\":\"" + splash + "\"}";
        RequestManager.getInstance().fetchServerTime();
        // Only the stored remote URL is checked here.
        waitFor(() -> splash.equals(SystemConfig.getInstance().getSplashRemoteUrl()));
    }
}
