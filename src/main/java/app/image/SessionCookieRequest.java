/*
 * A Volley request used only for its cookie handling: it sends the cookie stored in NetworkConfig
 * as the Cookie header, and on response takes the first "Set-Cookie...;" run from the header map's
 * string form, saving it back only when it contains PHPSESSID. It parses no body and delivers
 * nothing.
 */
package app.image;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.eltalin.momo.preference.NetworkConfig;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.litepal.util.LogUtil;

@SuppressWarnings("all")
public class SessionCookieRequest<T> extends Request<T>{
    private String responseBody;
    public String cookie;

    public SessionCookieRequest(int method,String url,Response.ErrorListener listener) {
        super(method,url,listener);
    }

    @Override
    protected void deliverResponse(T response) {}

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        HashMap<String,String> header = new HashMap<String , String>();
        header.put("Cookie", NetworkConfig.getInstance().getCookie());
        return header;
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        responseBody = response.headers.toString();
        // The lazy .*? stops at the first semicolon, so only the first cookie's name=value is
        // captured.
        Pattern pattern = Pattern.compile("Set-Cookie.*?;");
        Matcher matcher = pattern.matcher(responseBody);
        if (matcher.find()) {
            cookie = matcher.group();
            LogUtil.d("cookie from server "+cookie);
        }
        // For headers printed as {Set-Cookie=PHPSESSID=abc; path=/}, the match is
        // "Set-Cookie=PHPSESSID=abc;" and the stored value becomes "PHPSESSID=abc".
        if (cookie != null) {
            // strip the leading "Set-Cookie=" and the trailing ';'
            cookie = cookie.substring(11, cookie.length()-1);
            if(cookie.contains("PHPSESSID")) {
                NetworkConfig.getInstance().setCookie(cookie);
            }
        }
        // Succeeds with a null result and no cache entry, so nothing is cached.
        return Response.success(null, null);
    }
}
