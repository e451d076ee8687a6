package tv.lanbefen.utils.http;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import android.text.TextUtils;

import com.google.gson.Gson;

import tv.lanbefen.utils.LogUtil;

/**
 * Posts a JSON body to a URL (the old netmodule APIs' transport, written from its callers). The
 * answer map holds "code" (HTTP status, -1 when no answer came) and "response" (the reply body,
 * null when none).
 */
public class DoHttpPost {
    private static DoHttpPost instance;

    public static DoHttpPost getInstance() {
        if (instance == null) {
            instance = new DoHttpPost();
        }
        return instance;
    }

    public Map<String, Object> getHttpResponse(String url, String json) {
        Map<String, Object> result = new HashMap<String, Object>();
        result.put("code", -1);
        result.put("response", null);
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            OutputStream out = conn.getOutputStream();
            out.write(json.getBytes("UTF-8"));
            out.close();
            int code = conn.getResponseCode();
            result.put("code", code);
            InputStream in = code < 400 ? conn.getInputStream() : conn.getErrorStream();
            if (in != null) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                int n;
                while ((n = in.read(buf)) != -1) {
                    bytes.write(buf, 0, n);
                }
                in.close();
                if (code < 400) {
                    result.put("response", bytes.toString("UTF-8"));
                }
            }
        } catch (Exception e) {
            LogUtil.error(e);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        return result;
    }

    /**
     * Posts requestData as JSON and parses the reply body as type; null when no reply came.
     */
    public <T> T post(String url, Object requestData, Class<T> type) {
        Gson gson = new Gson();
        String response = (String) getHttpResponse(url, gson.toJson(requestData)).get("response");
        return TextUtils.isEmpty(response) ? null : gson.fromJson(response, type);
    }
}
