// Stand-in for the maker's unserved HTTP library: GET and POST (JSON) off the main thread, the
// app version and device id sent as headers, the answer delivered on the main thread.
package com.brabevel.yyhttplibrary.Core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class YYHttpSDK {

    private static final YYHttpSDK sInstance = new YYHttpSDK();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private String mVersion = "";
    private String mDeviceId = "";

    public static YYHttpSDK getInstance() {
        return sInstance;
    }

    public void init(Context context, String version, String deviceId) {
        mVersion = version;
        mDeviceId = deviceId;
    }

    public void get(String url, OnHttpListener listener) {
        request(url, null, listener);
    }

    public void post(String url, String json, OnHttpListener listener) {
        request(url, json, listener);
    }

    private void request(final String url, final String json, final OnHttpListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean success = false;
                String body;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setConnectTimeout(5000);
                    connection.setReadTimeout(10000);
                    connection.setRequestProperty("version", mVersion);
                    connection.setRequestProperty("dev_id", mDeviceId);
                    if (json != null) {
                        connection.setDoOutput(true);
                        connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                        OutputStream out = connection.getOutputStream();
                        out.write(json.getBytes("UTF-8"));
                        out.close();
                    }
                    int code = connection.getResponseCode();
                    success = code == HttpURLConnection.HTTP_OK;
                    InputStream in = success ? connection.getInputStream() : connection.getErrorStream();
                    body = in == null ? "HTTP " + code : read(in);
                    connection.disconnect();
                } catch (Exception e) {
                    body = e.toString();
                }
                final boolean ok = success;
                final String result = body;
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.result(ok, result);
                    }
                });
            }
        }).start();
    }

    private static String read(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toString("UTF-8");
    }

    /**
     * success is true for HTTP 200; body is the answer's text, or the failure.
     */
    public interface OnHttpListener {
        void result(boolean success, String body);
    }
}
