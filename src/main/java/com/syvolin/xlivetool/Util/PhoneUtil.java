package com.syvolin.xlivetool.Util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

/**
 * The device's identity as the app reports it.
 */
public class PhoneUtil {

    /**
     * A stable device id: Settings.Secure.ANDROID_ID.
     */
    public static String getIMEI(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }
}
