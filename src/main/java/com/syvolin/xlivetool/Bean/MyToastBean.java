package com.syvolin.xlivetool.Bean;

/**
 * A toast posted by Util.ToastUtil and shown by MyApp.
 */
public class MyToastBean {

    private TyEum type;
    private String msg;

    public MyToastBean(TyEum type, String msg) {
        this.type = type;
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }

    public enum TyEum {
        INFO, SUCCESS, WARNING, ERR
    }
}
