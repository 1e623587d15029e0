// Stand-in for the maker's unserved view library: the search field, a MyEditView under its own
// listener name.
package com.brabevel.yyviewsdklibrary.View;

import android.content.Context;
import android.util.AttributeSet;

public class MySearchView extends MyEditView {

    public MySearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnTextChangeListener extends MyEditView.OnTextChangeListener {
    }
}
