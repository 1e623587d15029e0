package com.syvolin.xlivetool.AD;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The app server's address and channel, the network check, and the ads. The ad part is a plain
 * stand-in for the ad network, which is not rebuilt: it shows no ad.
 */
public class ADSDK {

    /**
     * The app server's base URL: the system property xlivetool.host, else this machine's stub
     * server port.
     */
    public static String HOST = System.getProperty("xlivetool.host", "http://127.0.0.1:8866");
    /**
     * The channel label; an "HW" one would never open a store page.
     */
    public static String nowCheckVersion = "Default";
    public static boolean mIsGDT = false;

    private static final ADSDK ourInstance = new ADSDK();

    public static ADSDK getInstance() {
        return ourInstance;
    }

    public void init(Context context) {
        // Stand-in: no ad network to set up.
    }

    public boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Stand-in: shows no ad and reports it finished at once.
     */
    public void showAD(Context context, boolean isVideo, OnADFinishListener listener) {
        listener.result(true);
    }

    public interface OnADFinishListener {
        void result(boolean isFinish);
    }
}
