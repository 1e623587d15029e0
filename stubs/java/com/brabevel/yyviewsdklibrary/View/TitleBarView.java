// Stand-in for the maker's unserved view library: a title bar of back, title (android:text) and
// menu (android:hint, shown only when set); each tap reaches the onItemClickListener.
package com.brabevel.yyviewsdklibrary.View;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TitleBarView extends LinearLayout {

    private final TextView mBack, mTitle, mMenu;
    private onItemClickListener mListener;

    public TitleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text, android.R.attr.hint});
        mBack = addItem("返回", 0);
        mTitle = addItem(a.getString(0), 1);
        mMenu = addItem(a.getString(1), 0);
        a.recycle();
        mMenu.setVisibility(TextUtils.isEmpty(mMenu.getText()) ? View.GONE : View.VISIBLE);
    }

    private TextView addItem(CharSequence text, float weight) {
        TextView item = new TextView(getContext());
        item.setText(text);
        item.setTextSize(18);
        item.setPadding(24, 24, 24, 24);
        item.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener == null) {
                    return;
                }
                if (v == mBack) {
                    mListener.onBackClick(v);
                } else if (v == mTitle) {
                    mListener.onTitleClick(v);
                } else {
                    mListener.onMenuClick(v);
                }
            }
        });
        addView(item, new LayoutParams(weight == 0 ? LayoutParams.WRAP_CONTENT : 0, LayoutParams.WRAP_CONTENT, weight));
        return item;
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        mListener = listener;
    }

    public interface onItemClickListener {
        void onTitleClick(View v);

        void onBackClick(View v);

        void onMenuClick(View v);
    }
}
