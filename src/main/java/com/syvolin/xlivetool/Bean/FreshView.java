package com.syvolin.xlivetool.Bean;

/**
 * Tells the prompter overlay what to refresh: the text size, the clock (value is its text) or the
 * speed.
 */
public class FreshView {

    private UpdateType updateType;
    private String value;

    public FreshView(UpdateType updateType, String value) {
        this.updateType = updateType;
        this.value = value;
    }

    public UpdateType getUpdateType() {
        return updateType;
    }

    public String getValue() {
        return value;
    }

    public enum UpdateType {
        size, time, speed
    }
}
