package com.syvolin.xlivetool.Bean;

import android.content.Context;

/**
 * Opened at start-up beside TipBeanSqlUtil; nothing stores file records yet.
 */
public class FileBeanSqlUtil {

    private static final FileBeanSqlUtil ourInstance = new FileBeanSqlUtil();

    public static FileBeanSqlUtil getInstance() {
        return ourInstance;
    }

    public void initDbHelp(Context context) {
        // No file table to open.
    }
}
