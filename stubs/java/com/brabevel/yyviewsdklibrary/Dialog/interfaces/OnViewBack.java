// Stand-in for the maker's unserved view library: YYSDK.showDefine's callback.
package com.brabevel.yyviewsdklibrary.Dialog.interfaces;

import android.view.View;

import com.brabevel.yyviewsdklibrary.Dialog.core.XDialog;

public interface OnViewBack {
    void result(XDialog xDialog, View customView);
}
