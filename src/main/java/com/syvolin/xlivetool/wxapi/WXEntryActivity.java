/*
 * Receives WeChat's callback intent and has the app's shared WeChat API object dispatch it to
 * onReq or onResp, then closes immediately. Responses are passed on to WxSDK, which continues the
 * sign-in.
 */
package com.syvolin.xlivetool.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.syvolin.xlivetool.AD.MyApp;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * Started by WeChat with its answer; hands it to WxSDK and closes.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApp.getInstance().getApi().handleIntent(getIntent(), this);
        finish();
    }

    /**
     * Requests that WeChat starts are ignored.
     */
    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        WxSDK.getInstance().onResp(resp);
    }
}
