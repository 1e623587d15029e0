package com.syvolin.xlivetool.Bean;

/**
 * A toast posted by Util.ToastUtil and shown by MyApp.
 */
public class MyToastBean {

    private TypeEnum type;
    private String msg;

    public MyToastBean(TypeEnum type, String msg) {
        this.type = type;
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }

    public enum TypeEnum {
        INFO, SUCCESS, WARNING, ERR
    }
}
