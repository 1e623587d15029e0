package com.syvolin.xlivetool.wxapi;

/**
 * Posted once a WeChat sign-in has stored the user's values.
 */
public class LoginWxSuccessBean {

    private boolean success;

    public LoginWxSuccessBean(boolean success) {
        this.success = success;
    }
}
