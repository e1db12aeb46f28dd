/*
 * Volley sends the map from getParams as the form body. The parse runs the superclass parse for
 * its side effects, then decodes the body with the header charset, or UTF-8 if none is given, and
 * hands the text to the listener.
 */
package app.image;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;
import java.util.Map;

/**
 * 带表单参数与会话 cookie 的字符串请求。
 */
public class StringRequest extends SessionCookieRequest<String> {
    private final Map<String, String> params;
    private final Response.Listener<String> listener;

    public StringRequest(Map<String, String> params, int method, String url, Response.Listener<String> listener,
                         Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.params = params;
        this.listener = listener;
    }

    @Override
    protected Map<String, String> getParams() {
        // With a null or empty map, Volley sends no body.
        return params;
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        // The superclass result is ignored; only its side effects are wanted.
        super.parseNetworkResponse(response);
        String text;
        try {
            text = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            // An unsupported charset name falls back to the platform default charset.
            text = new String(response.data);
        }
        return Response.success(text, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(String response) {
        listener.onResponse(response);
    }
}
