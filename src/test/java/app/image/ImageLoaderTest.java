/*
 * Runs ImageLoader against a local HTTP server that counts requests and always serves the same
 * small PNG. The test shows one URL, checks the bitmap is cached, clears the memory cache and
 * shows it again; a count of one download means the second show must not reach the server.
 */
package app.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageLoaderTest {
    private HttpServer server;
    private final AtomicInteger downloads = new AtomicInteger();

    @Before
    public void startServer() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // The native graphics mode makes this compress real PNG bytes that can be decoded.
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // Port 0 lets the system pick a free port, read back later from the server's address.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            downloads.incrementAndGet();
            exchange.sendResponseHeaders(200, png.size());
            try (OutputStream os = exchange.getResponseBody()) {
                png.writeTo(os);
            }
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private ImageView show(String url) throws InterruptedException {
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        ImageLoader.getInstance().display(view, url);
        // Polls for up to 5 seconds: idling the main looper runs posted callbacks, and the short
        // sleep lets other threads progress between polls.
        long deadline = System.currentTimeMillis() + 5000;
        while (view.getDrawable() == null) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        return view;
    }

    @Test
    public void anImageIsDownloadedOnceThenServedFromMemoryOrDisk() throws Exception {
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/avatar.png";
        show(url);
        assertNotNull(ImageLoader.getInstance().getCachedBitmap(url));
        ImageLoader.getInstance().clearMemory();
        show(url);
        assertEquals(1, downloads.get());
    }
}
