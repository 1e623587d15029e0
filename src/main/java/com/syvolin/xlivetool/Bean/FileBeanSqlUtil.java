package com.syvolin.xlivetool.Bean;

import android.content.Context;

/**
 * Opened at start-up beside TipBeanSqlUtil; nothing stores file records yet.
 */
public class FileBeanSqlUtil {

    private static final FileBeanSqlUtil ourInstance = new FileBeanSqlUtil();
    private Context mContext;

    public static FileBeanSqlUtil getInstance() {
        return ourInstance;
    }

    public void initDbHelp(Context context) {
        mContext = context;
    }
}
