/*
 * Volley asks getBody for the whole request, and it is built in memory: one text part for each
 * params entry, then the file copied from disk in 8 KB chunks, then the closing delimiter. The
 * response bytes are decoded with the charset from the headers, or UTF-8 when none is given, and
 * passed to the listener on delivery.
 */
package app.image;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.Map;

/**
 * multipart/form-data 上传：文件放在 fileParam 字段，其余参数为文本字段。
 */
public class FileUploadRequest extends Request<String> {
    /**
     * In multipart form data the boundary must not occur inside any field value or in the file
     * content.
     */
    private static final String BOUNDARY = "----momoUploadBoundary";
    private final Response.Listener<String> listener;
    private final String fileParam;
    private final File file;
    private final Map<String, String> params;

    public FileUploadRequest(String url, Response.ErrorListener errorListener, Response.Listener<String> listener,
                             String fileParam, File file, Map<String, String> params) {
        super(Method.POST, url, errorListener);
        this.listener = listener;
        this.fileParam = fileParam;
        this.file = file;
        this.params = params;
    }

    @Override
    public String getBodyContentType() {
        return "multipart/form-data; boundary=" + BOUNDARY;
    }

    @Override
    public byte[] getBody() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            // Null params give no text parts. Each value is written as UTF-8 text with no
            // escaping.
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    write(out, "--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + entry.getKey()
                            + "\"\r\n\r\n" + entry.getValue() + "\r\n");
                }
            }
            if (file != null) {
                // This part header names the field fileParam and the file's own name, with a
                // generic binary content type.
                write(out, "--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + fileParam
                        + "\"; filename=\"" + file.getName() + "\"\r\nContent-Type: application/octet-stream\r\n\r\n");
                InputStream in = new FileInputStream(file);
                try {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                } finally {
                    in.close();
                }
                // CRLF ends the file bytes before the closing delimiter line.
                write(out, "\r\n");
            }
            // The delimiter with a trailing "--" closes the multipart body.
            write(out, "--" + BOUNDARY + "--\r\n");
        } catch (IOException e) {
            e.printStackTrace();
        }
        return out.toByteArray();
    }

    private static void write(ByteArrayOutputStream out, String text) throws IOException {
        out.write(text.getBytes("UTF-8"));
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        String text;
        try {
            // parseCharset returns "UTF-8" when Content-Type names no charset. If a charset is
            // named but not supported, the platform default charset is used instead.
            text = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            text = new String(response.data);
        }
        return Response.success(text, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(String response) {
        listener.onResponse(response);
    }
}
