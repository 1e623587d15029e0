package com.syvolin.xlivetool.wxapi;

/**
 * The WeChat user info answer, read by Gson.
 */
public class WxUserBean {

    private String openid;
    private String nickname;
    private String headimgurl;

    public String getOpenid() {
        return openid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }
}
