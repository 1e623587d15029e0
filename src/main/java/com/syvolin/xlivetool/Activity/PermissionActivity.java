/*
 * Shows the permission screen under a title bar. Its back button closes the activity, its menu
 * button opens WebViewActivity on the privacy policy page under ADSDK.HOST, and title clicks do
 * nothing.
 */
package com.syvolin.xlivetool.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.syvolin.xlivetool.AD.ADSDK;
import com.syvolin.xlivetool.R;
import com.brabevel.yyviewsdklibrary.View.TitleBarView;

public class PermissionActivity extends BaseActivity {

    TitleBarView mIdTitleBar;
    private Intent mIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission);
        // initView has to come first, because it assigns mIdTitleBar, and the listener is attached
        // to that view.
        initView();
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onTitleClick(View v) {
            }

            @Override
            public void onBackClick(View v) {
                PermissionActivity.this.finish();
            }

            @Override
            public void onMenuClick(View v) {
                // A new intent is built on every menu tap and replaces the one stored earlier, so
                // extras from a previous tap are never carried over.
                mIntent = new Intent(PermissionActivity.this, WebViewActivity.class);
                mIntent.putExtra("title", "《隐私政策》");
                mIntent.putExtra("url", ADSDK.HOST + "/private.html");
                startActivity(mIntent);
            }
        });
    }

    private void initView() {
        mIdTitleBar = (TitleBarView) findViewById(R.id.id_title_bar);
    }
}
