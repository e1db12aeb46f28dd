// Stand-in for the app's own backend (not available): a small in-process HTTP server on 127.0.0.1
// that takes the app's requests as Base64Helper and FileUploadRequest send them, dispatches on
// "action" to one short handler each, and answers from an in-memory store seeded from data.json.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class StubServer {

    /** One handler per action: returns the reply (a Map, List or entry-shaped object) for Gson. */
    public interface Action {
        Object handle(Call call);
    }

    public final Store store;
    /** Uploaded files by the path they are served under (see UserActions.saveUpload). */
    final Map<String, byte[]> uploads = new java.util.concurrent.ConcurrentHashMap<String, byte[]>();
    final Map<String, Action> actions = new HashMap<String, Action>();
    private final HttpServer http;
    private final Gson gson = new GsonBuilder().serializeNulls().create();

    private StubServer(int port, File data) throws IOException {
        store = Store.load(data);
        CommonActions.register(actions);
        ShopActions.register(actions);
        UserActions.register(actions);
        CircleActions.register(actions);
        VoicerActions.register(actions);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.start();
    }

    /** Starts on 127.0.0.1; port 0 takes any free port. */
    public static StubServer start(int port, File data) throws IOException {
        return new StubServer(port, data);
    }

    /** The data file beside this source: stubs/server/data.json from the project root. */
    public static File defaultData() {
        return new File("stubs/server/data.json");
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The address to give Base64Helper.setServerUrl. */
    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        StubServer server = start(port, args.length > 1 ? new File(args[1]) : defaultData());
        System.out.println("stub server at " + server.url());
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.endsWith("interface/img.php")) {
                // a stored file by name, e.g. img.php?fileVoice=upload/1/v206.mp3
                Map<String, String> query = query(ex.getRequestURI().getRawQuery(), false);
                path = query.isEmpty() ? path : "/" + query.values().iterator().next();
            }
            if (path.endsWith(".php")) {
                Call call = new Call(this, path, read(ex.getRequestBody()), ex.getRequestHeaders().getFirst("Content-Type"));
                call.params.putAll(query(ex.getRequestURI().getRawQuery(), false));
                String action = path.endsWith("interface/interface.php") ? "serverTime" : call.params.get("action");
                Action handler = action == null ? null : actions.get(action);
                String reply;
                synchronized (store) {
                    reply = gson.toJson(handler == null ? Call.fail("未知的请求: " + action) : handler.handle(call));
                }
                send(ex, 200, "application/json; charset=utf-8",
                        reply.replace("${server}", url()).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/html/20160405")) {
                // the visitor page the app opens for a user (uid in the query)
                String page;
                synchronized (store) {
                    page = UserActions.visitorPage(store, query(ex.getRequestURI().getRawQuery(), false).get("uid"));
                }
                send(ex, 200, "text/html; charset=utf-8", page.replace("${server}", url()).getBytes(StandardCharsets.UTF_8));
            } else {
                byte[] body = uploads.containsKey(path) ? uploads.get(path) : Placeholders.body(path);
                send(ex, body == null ? 404 : 200, Placeholders.type(path), body == null ? new byte[0] : body);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** Form fields: names as sent; POST values are URL-safe Base64 of UTF-8 text, a URL's query plain. */
    static Map<String, String> query(String raw, boolean encoded) {
        Map<String, String> map = new LinkedHashMap<String, String>();
        if (raw == null || raw.isEmpty()) {
            return map;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            map.put(key, encoded ? decode(value) : value);
        }
        return map;
    }

    static String decode(String value) {
        try {
            return new String(Base64.getUrlDecoder().decode(value), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException notBase64) {
            return value;
        }
    }
}
