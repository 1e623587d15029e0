// Stand-in for the maker's unserved view library: YYSDK.showBottomListMenu's callback.
package com.brabevel.yyviewsdklibrary.Dialog.interfaces;

public interface OnSelectListener {
    void onSelect(int which, String item);
}
