/*
 * Volley encodes the form body from getParams. When the response arrives, the superclass parse
 * runs first for its side effects. The body is then decoded with the header charset, or UTF-8 if
 * none is given, and mapped by Gson to clazz. The result is always returned as a success, so
 * decoding or JSON errors reach the listener as null and never reach the error listener.
 */
package app.image;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.UnsupportedEncodingException;
import java.util.Map;

/**
 * 表单 POST，应答 JSON 由 Gson 解析为 clazz；解析不了时交出 null。
 */
public class ObjectRequest<T> extends SessionCookieRequest<T> {
    private final Map<String, String> params;
    private final Class<T> clazz;
    private final Response.Listener<T> listener;

    public ObjectRequest(int method, Map<String, String> params, String url, Class<T> clazz,
                         Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.params = params;
        this.clazz = clazz;
        this.listener = listener;
    }

    @Override
    protected Map<String, String> getParams() {
        return params;
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        // The superclass result is discarded; only its side effects matter here.
        super.parseNetworkResponse(response);
        T result = null;
        try {
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
            // A new Gson is built for each response. An empty body also makes fromJson return
            // null.
            result = new Gson().fromJson(json, clazz);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (JsonParseException e) {
            e.printStackTrace();
        }
        return Response.success(result, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(T response) {
        // The listener must accept a null response.
        listener.onResponse(response);
    }
}
