package com.example.millennium_rider.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.example.millennium_rider.R;
import com.example.millennium_rider.bean.BaseBean;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The one network helper of the presenters: a form POST to base_url + path off the main thread, the JSON
 * answer read into the bean, the result handed back on the main thread.
 */
public class HttpUtil {
    // One thread: requests reach the server in the order they were made (a duty 1 then 0 stays 0).
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "http");
        // A daemon thread does not keep the process alive while requests wait.
        thread.setDaemon(true);
        return thread;
    });
    /**
     * One Gson is shared because it holds no per-call state.
     */
    private static final Gson GSON = new Gson();
    /** The failure text when the server could not be reached (no answer of the server's own). */
    public static final String NO_CONNECTION = "网络连接失败，请稍后重试";

    public interface Success<T> {
        void onSuccess(T result);
    }

    public interface Fail {
        void onFail(String msg);
    }

    /**
     * Form parameters from key, value, key, value...; values are sent as text.
     */
    public static Map<String, String> params(Object... keysAndValues) {
        Map<String, String> params = new LinkedHashMap<>();
        // Arguments come in pairs. An odd count throws ArrayIndexOutOfBoundsException and a
        // non-String key throws ClassCastException. Example: params("page", 2) gives page=2.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            Object value = keysAndValues[i + 1];
            // A null value keeps its key and is sent as an empty value. A repeated key keeps its
            // last value.
            params.put((String) keysAndValues[i], value == null ? null : String.valueOf(value));
        }
        return params;
    }

    public static <T extends BaseBean> void post(Context context, String path, Map<String, String> params,
                                                 Class<T> type, Success<T> success, Fail fail) {
        // The URL is built on the caller's thread, where the context is still valid.
        String url = context.getString(R.string.base_url) + path;
        EXECUTOR.execute(() -> {
            T result = null;
            try {
                result = GSON.fromJson(request(url, params), type);
            } catch (Exception e) {
                // No connection or an answer that is not the expected JSON: reported below as a failure.
            }
            // The effectively final copy lets the main-thread lambda use the result.
            T bean = result;
            // Both callbacks always run on the main thread, exactly one of them per call.
            new Handler(Looper.getMainLooper()).post(() -> {
                if (bean == null) {
                    fail.onFail(NO_CONNECTION);
                } else if (bean.getCode() == 1) {
                    success.onSuccess(bean);
                } else {
                    fail.onFail(bean.getMessage());
                }
            });
        });
    }

    private static String request(String url, Map<String, String> params) throws Exception {
        StringBuilder form = new StringBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            if (form.length() > 0) {
                form.append('&');
            }
            String value = param.getValue() == null ? "" : param.getValue();
            // Keys and values are form-encoded as UTF-8, so "a b" is sent as "a+b".
            form.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(value, "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            // A connect over 5 s or a read over 10 s throws, and the caller gets NO_CONNECTION.
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(10000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.toString().getBytes("UTF-8"));
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            // getInputStream throws for HTTP error statuses, so those also end as NO_CONNECTION.
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[4096];
                // read returns -1 at end of stream, which stops the loop.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    body.write(buffer, 0, n);
                }
            }
            return body.toString("UTF-8");
        } finally {
            // Runs on success and on failure alike, so no connection is left open.
            connection.disconnect();
        }
    }
}
