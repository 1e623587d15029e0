/*
 * Runs WeChat OAuth sign-in as a chain. wxLogin sends an auth request through the app's WeChat
 * API, and WeChat's answer reaches onResp via WXEntryActivity. Two HTTP GETs follow: the first
 * trades the code for an access token and openid, the second fetches the profile. The listener
 * from the latest wxLogin is kept on the singleton and gets either success with a WxUserBean or
 * failure with a message.
 */
package com.syvolin.xlivetool.wxapi;

import android.content.Context;

import com.brabevel.yyhttplibrary.Core.YYHttpSDK;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.syvolin.xlivetool.AD.MyApp;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

/**
 * WeChat sign-in: asks WeChat for a code, then WeChat's API for the token and openid, then for the
 * user's info.
 */
public class WxSDK {

    public static final String APP_ID = "YOUR_WX_APP_ID";
    private static final String APP_SECRET = "YOUR_WX_APP_SECRET";
    /**
     * WeChat's API: the system property xlivetool.wxhost, else WeChat's own.
     */
    public static String WX_HOST = System.getProperty("xlivetool.wxhost", "https://api.weixin.qq.com");

    private static final WxSDK ourInstance = new WxSDK();
    /**
     * There is only one slot, so a second wxLogin before the first one finishes replaces the
     * listener, and the rest of both chains reports to the newer one.
     */
    private OnWxLoginListener mListener;

    public static WxSDK getInstance() {
        return ourInstance;
    }

    public void wxLogin(Context context, OnWxLoginListener listener) {
        mListener = listener;
        SendAuth.Req req = new SendAuth.Req();
        // The userinfo scope is what lets the token obtained later fetch the profile in
        // getUserInfo. The state field carries the package name.
        req.scope = "snsapi_userinfo";
        req.state = context.getPackageName();
        MyApp.getInstance().getApi().sendReq(req);
    }

    /**
     * WeChat's answer, handed on by WXEntryActivity.
     */
    public void onResp(BaseResp resp) {
        // An error code, such as a denial or cancel, or a reply that isn't a SendAuth response,
        // ends as a failure with a fixed message.
        if (resp.errCode != BaseResp.ErrCode.ERR_OK || !(resp instanceof SendAuth.Resp)) {
            fail("微信授权失败！");
            return;
        }
        // Code exchange: WeChat answers with JSON whose access_token and openid feed the second
        // request.
        String url = WX_HOST + "/sns/oauth2/access_token?appid=" + APP_ID + "&secret=" + APP_SECRET
                + "&code=" + ((SendAuth.Resp) resp).code + "&grant_type=authorization_code";
        YYHttpSDK.getInstance().get(url, new YYHttpSDK.OnHttpListener() {
            @Override
            public void result(boolean success, String body) {
                if (!success) {
                    fail(body);
                    return;
                }
                JsonObject token = new Gson().fromJson(body, JsonObject.class);
                getUserInfo(token.get("access_token").getAsString(), token.get("openid").getAsString());
            }
        });
    }

    private void getUserInfo(String accessToken, String openid) {
        YYHttpSDK.getInstance().get(WX_HOST + "/sns/userinfo?access_token=" + accessToken + "&openid=" + openid,
                new YYHttpSDK.OnHttpListener() {
                    @Override
                    public void result(boolean success, String body) {
                        if (!success) {
                            fail(body);
                            return;
                        }
                        // Gson maps the body onto WxUserBean by field name. The message is empty
                        // on success.
                        if (mListener != null) {
                            mListener.result(true, "", new Gson().fromJson(body, WxUserBean.class));
                        }
                    }
                });
    }

    /**
     * All failure paths end here, and with no listener set the failure is dropped.
     */
    private void fail(String msg) {
        if (mListener != null) {
            mListener.result(false, msg, null);
        }
    }

    public interface OnWxLoginListener {
        void result(boolean state, String msg, WxUserBean mBean);
    }
}
