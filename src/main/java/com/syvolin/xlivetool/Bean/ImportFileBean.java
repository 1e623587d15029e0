package com.syvolin.xlivetool.Bean;

/**
 * An imported file's name and text, posted to HomeFragment for the edit dialog.
 */
public class ImportFileBean {

    private String name;
    private String detail;

    public ImportFileBean(String name, String detail) {
        this.name = name;
        this.detail = detail;
    }

    public String getName() {
        return name;
    }

    public String getDetail() {
        return detail;
    }
}
