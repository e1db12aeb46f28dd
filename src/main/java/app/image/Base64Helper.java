/*
 * Callers build one helper per endpoint, chain addParam calls, then pass getUrl() and getParams()
 * to a form request. The server address is a static field shared by every instance and read when
 * getUrl is called, so setServerUrl also changes the URL of helpers built earlier. The "input"
 * value, by contrast, is computed once in the constructor.
 */
package app.image;

import android.util.Base64;

import com.eltalin.momo.preference.NetworkConfig;
import com.eltalin.momo.preference.UserConfig;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Array;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * 请求构造器：接口地址 = serverUrl + Urls 的路径；POST 参数名不变，每个参数值为其 UTF-8 文本的 URL 安全
 * Base64（不换行，带 = 补位），另附 "input" 参数（getInputParam()：同样编码的 "uid=..&token=.."）。
 */
public class Base64Helper {

    /**
     * Each constant holds a relative path; getUrl joins it to serverUrl by plain concatenation, so
     * the base address needs its trailing '/' just as the default has.
     */
    public enum Urls {
        catUrl("interface/cat.php"), bbsUrl("interface/bbs.php"), cvUrl("interface/cv.php"),
        userUrl("interface/user.php");

        final String path;

        Urls(String path) {
            this.path = path;
        }
    }

    /** 正式服地址，serverUrl 的默认值 */
    private static final String DEFAULT_SERVER_URL = "http://203.0.113.1:80/242/";

    /**
     * Mutable and shared by all instances; change it through setServerUrl so BASE_URL stays equal
     * to it.
     */
    public static String serverUrl = DEFAULT_SERVER_URL;
    /** 与 serverUrl 相同，随 setServerUrl 改变 */
    public static String BASE_URL = serverUrl;

    private final Urls urls;
    /**
     * Keys are unique: a second addParam with the same key, including "input", replaces the
     * earlier value. HashMap keeps no insertion order.
     */
    private final Map<String, String> params = new HashMap<String, String>();

    public Base64Helper(Urls urls) {
        this.urls = urls;
        // The uid and token are read at construction, so a token changed later is not seen by this
        // instance.
        params.put("input", getInputParam());
    }

    /** null 恢复默认地址 */
    public static void setServerUrl(String url) {
        serverUrl = url == null ? DEFAULT_SERVER_URL : url;
        BASE_URL = serverUrl;
    }

    public Base64Helper addParam(String key, Object value) {
        // Example: addParam("ids", list of 1, 2, 3) becomes the text "1,2,3", and its UTF-8 bytes
        // are then Base64-encoded. A null value becomes empty text before encoding.
        params.put(key, encode(toText(value)));
        return this;
    }

    public String getUrl() {
        return serverUrl + urls.path;
    }

    public Map<String, String> getParams() {
        return params;
    }

    /**
     * A null token gives the text "uid=<id>&token=" with nothing after the '='.
     */
    public static String getInputParam() {
        String input = "uid=" + UserConfig.getInstance().getUserId() + "&token="
                + (NetworkConfig.getInstance().getToken() == null ? "" : NetworkConfig.getInstance().getToken());
        return encode(input);
    }

    // 集合与数组以逗号连接
    private static String toText(Object value) {
        if (value == null) {
            return "";
        }
        // Collections are copied out with toArray(). Arrays, primitive ones included, are read by
        // reflection, and Array.get boxes each element. For example, int[]{4, 5} gives "4,5", and
        // an empty collection or array gives empty text.
        if (value instanceof Collection || value.getClass().isArray()) {
            Object[] items = value instanceof Collection ? ((Collection<?>) value).toArray() : null;
            int length = items != null ? items.length : Array.getLength(value);
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < length; i++) {
                if (i > 0) {
                    builder.append(',');
                }
                // StringBuilder.append uses String.valueOf, so a null element is written as
                // "null".
                builder.append(items != null ? items[i] : Array.get(value, i));
            }
            return builder.toString();
        }
        return String.valueOf(value);
    }

    private static String encode(String text) {
        try {
            // URL_SAFE writes '-' and '_' instead of '+' and '/', and NO_WRAP leaves out line
            // breaks. Every Java platform must support UTF-8, so the catch is only there to
            // satisfy the checked exception.
            return Base64.encodeToString(text.getBytes("UTF-8"), Base64.URL_SAFE | Base64.NO_WRAP);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
