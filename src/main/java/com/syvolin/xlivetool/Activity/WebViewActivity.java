/*
 * Shows a web page: the title bar takes its text from the starting intent, its back button closes
 * the screen, and the WebView loads the intent's address once the views are set up.
 */
package com.syvolin.xlivetool.Activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.syvolin.xlivetool.R;
import com.brabevel.yyviewsdklibrary.View.TitleBarView;

/**
 * Shows the "url" extra under the "title" extra.
 */
public class WebViewActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        TitleBarView mIdTitleBar = (TitleBarView) findViewById(R.id.id_title_bar);
        WebView mIdWebview = (WebView) findViewById(R.id.id_webview);
        // getStringExtra gives null when the extra is absent, both for the title here and for the
        // address below.
        mIdTitleBar.setTitle(getIntent().getStringExtra("title"));
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            // Title and menu taps do nothing.
            @Override
            public void onTitleClick(View v) {
            }

            @Override
            public void onBackClick(View v) {
                finish();
            }

            @Override
            public void onMenuClick(View v) {
            }
        });
        mIdWebview.loadUrl(getIntent().getStringExtra("url"));
    }
}
