// Stand-in for the maker's unserved permission library: the answer of a permission request.
package com.brabevel.yypermissionlibrary.SDK;

public interface OnPerListener {
    void result(boolean isGrant, String msg);
}
