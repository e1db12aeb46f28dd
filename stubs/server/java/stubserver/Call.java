// Part of the server stand-in: one request - its decoded parameters, uploaded files and caller.
package stubserver;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Call {

    public final StubServer server;
    public final Store store;
    /** The URL kind's path, e.g. /242/interface/cat.php. */
    public final String path;
    public final Map<String, String> params = new LinkedHashMap<String, String>();
    /** The caller from the "input" parameter: uid and token (a form field of the same name stays apart). */
    public final Map<String, String> input = new HashMap<String, String>();
    /** Uploaded files by form field name. */
    public final Map<String, byte[]> files = new HashMap<String, byte[]>();

    Call(StubServer server, String path, byte[] body, String contentType) {
        this.server = server;
        this.store = server.store;
        this.path = path;
        if (contentType != null && contentType.startsWith("multipart/form-data")) {
            multipart(body, contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", ""));
        } else {
            params.putAll(StubServer.query(new String(body, StandardCharsets.ISO_8859_1), true));
        }
        input.putAll(StubServer.query(params.getOrDefault("input", ""), false));
    }

    private void multipart(byte[] body, String boundary) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + boundary)) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) {
                continue;
            }
            String headers = part.substring(0, head);
            String value = part.substring(head + 4, Math.max(head + 4, part.length() - 2));
            String name = between(headers, "name=\"", "\"");
            if (name == null) {
                continue;
            }
            if (headers.contains("filename=")) {
                files.put(name, value.getBytes(StandardCharsets.ISO_8859_1));
            } else {
                params.put(name, StubServer.decode(new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8)));
            }
        }
    }

    private static String between(String text, String start, String end) {
        int i = text.indexOf(start);
        return i < 0 ? null : text.substring(i + start.length(), text.indexOf(end, i + start.length()));
    }

    public String str(String name) {
        return params.get(name);
    }

    public String str(String name, String fallback) {
        String value = params.get(name);
        return value == null || value.isEmpty() ? fallback : value;
    }

    public int num(String name, int fallback) {
        try {
            return Integer.parseInt(params.get(name).trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    public double dec(String name, double fallback) {
        try {
            return Double.parseDouble(params.get(name).trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    /** The caller's uid from the "input" parameter (0 when not logged in). */
    public int uid() {
        try {
            return Integer.parseInt(input.get("uid").trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** The caller's user record when the token matches the one login issued, else null. */
    public Map<String, Object> user() {
        Map<String, Object> user = store.find("users", "uid", uid());
        return user != null && String.valueOf(user.get("token")).equals(input.get("token")) ? user : null;
    }

    /** Page "page" (from 1) of "size" rows of the list. */
    public <T> List<T> page(List<T> rows) {
        int size = Math.max(1, num("size", 10));
        int from = (Math.max(1, num("page", 1)) - 1) * size;
        return new ArrayList<T>(rows.subList(Math.min(from, rows.size()), Math.min(from + size, rows.size())));
    }

    /** A reply: status 1 and the given fields in order (key, value, key, value...). */
    public static Map<String, Object> ok(Object... fields) {
        Map<String, Object> reply = new LinkedHashMap<String, Object>();
        reply.put("status", 1);
        reply.put("content", "");
        for (int i = 0; i + 1 < fields.length; i += 2) {
            reply.put((String) fields[i], fields[i + 1]);
        }
        return reply;
    }

    /** An error reply the app shows: status 0 and the message as content. */
    public static Map<String, Object> fail(String message) {
        Map<String, Object> reply = new LinkedHashMap<String, Object>();
        reply.put("status", 0);
        reply.put("content", message);
        return reply;
    }
}
