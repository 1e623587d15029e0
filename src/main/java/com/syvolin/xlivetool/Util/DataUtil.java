/*
 * Reads and writes app settings in one private SharedPreferences file, each under a fixed key with
 * a default for when nothing is stored. It also holds static fields that one screen fills for the
 * next; these last only as long as the process and start as null.
 */
package com.syvolin.xlivetool.Util;

import android.content.Context;
import android.content.SharedPreferences;

import com.syvolin.xlivetool.Tan.MarqueeEnum;

/**
 * The app's stored settings, and the tip and marquee style handed from one screen to the next.
 */
public class DataUtil {

    /**
     * Renaming this file or any key below leaves values saved under the old name unread.
     */
    private static final String SP_NAME = "xlivetool";

    public static String nowTitle;
    public static String nowDetail;
    /**
     * Null until a screen picks a style; MarqueeActivity reads it without a check.
     */
    public static MarqueeEnum mMarquee;

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static boolean getFirst(Context context) {
        // The key is spelled as stored; with nothing saved this reports true, meaning a first run.
        return sp(context).getBoolean("fisrt", true);
    }

    public static void setFirst(Context context, boolean value) {
        sp(context).edit().putBoolean("fisrt", value).apply();
    }

    public static int getReadSpeed(Context context) {
        // The default speed is 5 when none is saved; the key read_seed must match the one in
        // setReadSpeed.
        return sp(context).getInt("read_seed", 5);
    }

    public static void setReadSpeed(Context context, int value) {
        // apply updates memory at once and writes to disk in the background.
        sp(context).edit().putInt("read_seed", value).apply();
    }

    public static int getReadSize(Context context) {
        // The default size is 20.
        return sp(context).getInt("read_size", 20);
    }

    public static void setReadSize(Context context, int value) {
        sp(context).edit().putInt("read_size", value).apply();
    }

    public static boolean getMirrorShow(Context context) {
        return sp(context).getBoolean("mirror_show", false);
    }

    public static String getWxID(Context context) {
        return sp(context).getString("wx_id", "");
    }

    public static void setWxID(Context context, String value) {
        sp(context).edit().putString("wx_id", value).apply();
    }

    public static String getWxNickName(Context context) {
        return sp(context).getString("wx_nick_name", "");
    }

    public static void setWxNickName(Context context, String value) {
        sp(context).edit().putString("wx_nick_name", value).apply();
    }

    public static String getWxImg(Context context) {
        return sp(context).getString("wx_img", "");
    }

    public static void setWxImg(Context context, String value) {
        sp(context).edit().putString("wx_img", value).apply();
    }

    public static boolean getLoginByWx(Context context) {
        return sp(context).getBoolean("login_by_wx", false);
    }

    public static void setLoginByWx(Context context, boolean value) {
        sp(context).edit().putBoolean("login_by_wx", value).apply();
    }

    public static String getTanTextValue(Context context) {
        return sp(context).getString("tan_text", "");
    }

    public static void setTanTextValue(Context context, String value) {
        sp(context).edit().putString("tan_text", value).apply();
    }
}
