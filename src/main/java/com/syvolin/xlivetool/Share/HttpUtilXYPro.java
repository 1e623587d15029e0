/*
 * Talks to the app server under ADSDK.HOST. Each call turns its input into JSON with one shared
 * Gson and sends it through YYHttpSDK. It then reduces the reply to a success flag plus a message,
 * list or raw body for the caller's listener; the listener interfaces here carry those reduced
 * results.
 */
package com.syvolin.xlivetool.Share;

import android.content.Context;
import android.content.pm.PackageManager;

import com.brabevel.yyhttplibrary.Core.YYHttpSDK;
import com.google.gson.Gson;
import com.syvolin.xlivetool.AD.ADSDK;
import com.syvolin.xlivetool.AD.MyApp;
import com.syvolin.xlivetool.AD.OnBasicListener;
import com.syvolin.xlivetool.Share.XyProBean.User.RegistBean;
import com.syvolin.xlivetool.Share.XyProBean.User.UserBean;
import com.syvolin.xlivetool.Util.DataUtil;
import com.syvolin.xlivetool.Util.PhoneUtil;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The app server's calls: users, shared tips and the template lists. Answers arrive on the main
 * thread.
 */
public class HttpUtilXYPro {

    private static final HttpUtilXYPro ourInstance = new HttpUtilXYPro();
    private final Gson mGson = new Gson();

    public static HttpUtilXYPro getInstance() {
        return ourInstance;
    }

    /**
     * Registers this device, with the signed-in WeChat user's values, under the given type.
     */
    public void regist(String registType, final OnBasicListener listener) {
        // The device values come from the application context, and the WeChat values come from
        // DataUtil, which gives empty strings when nobody has signed in.
        Context context = MyApp.getContext();
        RegistBean registBean = new RegistBean();
        registBean.setDev_id(PhoneUtil.getIMEI(context));
        registBean.setDev_type("Android");
        registBean.setDev_brand(PhoneUtil.getBrand());
        registBean.setDev_model(PhoneUtil.getModel());
        registBean.setDev_os(PhoneUtil.getSystemVersion());
        registBean.setRegist_type(registType);
        registBean.setBind_wx_id(DataUtil.getWxID(context));
        registBean.setUser_name(DataUtil.getWxNickName(context));
        registBean.setUser_img_url(DataUtil.getWxImg(context));
        registBean.setBind_app_name(context.getApplicationInfo().loadLabel(context.getPackageManager()).toString());
        registBean.setBind_pack_name(context.getPackageName());
        try {
            // If the package lookup fails, the version is left unset and registration still goes
            // ahead.
            registBean.setBind_app_version(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        YYHttpSDK.getInstance().post(ADSDK.HOST + "/user/regist", mGson.toJson(registBean), new YYHttpSDK.OnHttpListener() {
            @Override
            public void result(boolean success, String body) {
                // On failure the message is the failure text followed by the server's body.
                listener.result(success, success ? "注册成功" : "注册失败：" + body);
            }
        });
    }

    /**
     * Asks for this device's user; true when the server knows it.
     */
    public void findUserBean(final OnBasicListener listener) {
        YYHttpSDK.getInstance().get(ADSDK.HOST + "/user/find", new YYHttpSDK.OnHttpListener() {
            @Override
            public void result(boolean success, String body) {
                // Only a successful reply is parsed; Gson gives null for an empty body, and that
                // also counts as not found.
                UserBean userBean = success ? mGson.fromJson(body, UserBean.class) : null;
                // Success gives the user name as the message; otherwise the message is the raw
                // body.
                listener.result(userBean != null, userBean != null ? userBean.getUser_name() : body);
            }
        });
    }

    public void uploadShareFile(Context context, String tipID, String type, String detail, final OnUploadListener listener) {
        Map<String, String> share = new HashMap<>();
        share.put("tip_id", tipID);
        share.put("type", type);
        share.put("detail", detail);
        YYHttpSDK.getInstance().post(ADSDK.HOST + "/share/upload", mGson.toJson(share), new YYHttpSDK.OnHttpListener() {
            @Override
            public void result(boolean success, String body) {
                // msg is empty on success and holds the body on failure; result is always the raw
                // body.
                listener.result(success, success ? "" : body, body);
            }
        });
    }

    /**
     * The shared texts of one category (ShareTypeEnum name).
     */
    public void findShareList(String type, final OnShareListListener listener) {
        // The category name goes into the query as is; ShareTypeEnum names are plain letters, e.g.
        // type=Goods.
        YYHttpSDK.getInstance().get(ADSDK.HOST + "/share/list?type=" + type, new YYHttpSDK.OnHttpListener() {
            @Override
            public void result(boolean success, String body) {
                // The reply must be a JSON array of strings; a failed call hands the listener a
                // null list.
                List<String> list = success ? Arrays.asList(mGson.fromJson(body, String[].class)) : null;
                listener.result(success, list);
            }
        });
    }

    public interface OnUploadListener {
        void result(boolean isOK, String msg, String result);
    }

    public interface OnShareListListener {
        void result(boolean isOK, List<String> list);
    }
}
