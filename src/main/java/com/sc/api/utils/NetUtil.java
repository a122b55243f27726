/*
 * Two network helpers: a JSON POST that reports only success or failure, and a check of the active
 * network's type. Neither keeps state between calls.
 */
package com.sc.api.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class NetUtil {
    public static final int NETWORK_NONE = -1;
    public static final int NETWORK_MOBILE = 0;
    public static final int NETWORK_WIFI = 1;

    /**
     * Posts the JSON and does not read the answer: 0 when the server took it (HTTP 2xx), else -1.
     */
    public static int httpOnlySend(String url, String json) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            // Try-with-resources closes the body stream before the response code is read.
            try (OutputStream out = connection.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
            // The answer's body is never read; only its status decides the result.
            int code = connection.getResponseCode();
            return code >= 200 && code < 300 ? 0 : -1;
        } catch (Exception e) {
            Log.D("NetUtil", "httpOnlySend failed: " + e);
            return -1;
        } finally {
            // Still null if opening the URL threw.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * NETWORK_MOBILE for mobile data, NETWORK_WIFI for any other network, NETWORK_NONE without one.
     */
    public static int getNetWorkState(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service is treated the same as having no network.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // A network that exists but is not yet connected counts as none.
        if (info == null || !info.isConnected()) {
            return NETWORK_NONE;
        }
        return info.getType() == ConnectivityManager.TYPE_MOBILE ? NETWORK_MOBILE : NETWORK_WIFI;
    }
}
