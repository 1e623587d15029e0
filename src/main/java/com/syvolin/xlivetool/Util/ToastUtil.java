/*
 * Posts toast requests as MyToastBean events on the shared default EventBus, with one static
 * method per severity; showing the toast is left to subscribers of that event.
 */
package com.syvolin.xlivetool.Util;

import android.util.Log;

import com.syvolin.xlivetool.Bean.MyToastBean;

import org.greenrobot.eventbus.EventBus;

/**
 * 一个统一的eventbus发送消息弹出toast的工具类
 */

public class ToastUtil {

    public static void info(String msg) {
        EventBus.getDefault().post(new MyToastBean(MyToastBean.TypeEnum.INFO, msg));
    }

    public static void success(String msg) {
        EventBus.getDefault().post(new MyToastBean(MyToastBean.TypeEnum.SUCCESS, msg));
    }

    public static void warning(String msg) {
        // Only warnings are also written to the debug log, with no separator, so "low" logs as
        // "warninglow".
        Log.d("ToastUtil", "warning" + msg);
        EventBus.getDefault().post(new MyToastBean(MyToastBean.TypeEnum.WARNING, msg));
    }

    public static void err(String msg) {
        EventBus.getDefault().post(new MyToastBean(MyToastBean.TypeEnum.ERR, msg));
    }

}
