package com.syvolin.xlivetool.Bean;

/**
 * Posted by the prompter's move timer; each one scrolls the text one pixel.
 */
public class ClickBean {

    private String value;

    public ClickBean(String value) {
        this.value = value;
    }
}
