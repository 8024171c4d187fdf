/*
 * Runs each API call off the main thread on one worker and hands the outcome back on the main
 * looper. Callers get HttpUtils through getInstance, build the body with ReaderParams, and get
 * exactly one callback per request when they pass a listener.
 */
package com.teltavik.fkxs.net;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.teltavik.fkxs.R;
import com.teltavik.fkxs.base.BWNApplication;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * POSTs the params JSON to the API; the reply's data goes to onResponse on the main thread.
 * The base address is the setting api_base_url.
 */
public class HttpUtils {
    private static HttpUtils httpUtils;
    private static final Gson gson = new Gson();
    /**
     * A single thread runs the requests one at a time in the order they were sent, so the replies
     * also arrive in that order.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public interface ResponseListener {
        void onResponse(String response);

        void onErrorResponse(String error);
    }

    /**
     * A lazy singleton; synchronized so that two threads calling at once cannot create two
     * instances.
     */
    public static synchronized HttpUtils getInstance() {
        if (httpUtils == null) {
            httpUtils = new HttpUtils();
        }
        return httpUtils;
    }

    public static Gson getGson() {
        return gson;
    }

    public void sendRequestRequestParams(Activity activity, String path, String json, ResponseListener listener) {
        // The base address is read on the caller's thread before the work is queued.
        String base = BWNApplication.applicationContext.getString(R.string.api_base_url);
        executor.execute(() -> {
            String data = null, error;
            try {
                // An error status (400 or above) makes getInputStream throw, so the flow lands in
                // the catch with the exception text as the error.
                HttpURLConnection connection = (HttpURLConnection) new URL(base + path).openConnection();
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(json.getBytes(StandardCharsets.UTF_8));
                }
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                try (InputStream in = connection.getInputStream()) {
                    in.transferTo(body);
                }
                // Example: code 0 with data {"n":1} gives onResponse with the text {"n":1}, and
                // code 5 with msg "bad" gives onErrorResponse("bad").
                JsonObject reply = gson.fromJson(body.toString("UTF-8"), JsonObject.class);
                // msg is read before the code check, so a reply without msg throws here even when
                // code is 0, and the exception text becomes the error.
                error = reply.get("msg").getAsString();
                if (reply.get("code").getAsInt() == 0) {
                    // Code 0 without a data field still counts as success and is passed on as {}.
                    data = reply.has("data") ? reply.get("data").toString() : "{}";
                }
            } catch (Exception e) {
                error = e.toString();
            }
            // With no listener the request still runs, but its outcome is dropped.
            if (listener == null) {
                return;
            }
            // The values are copied into final locals because the lambda below cannot capture
            // error, which is assigned on more than one path.
            String response = data, message = error;
            handler.post(() -> {
                // data is non-null only when code is 0, so it is what tells success from failure.
                if (response != null) {
                    listener.onResponse(response);
                } else {
                    listener.onErrorResponse(message);
                }
            });
        });
    }
}
