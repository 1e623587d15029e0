package com.syvolin.xlivetool.Activity;

import android.os.Bundle;

import com.syvolin.xlivetool.AD.MyApp;

/**
 * The full-screen prompter: MyApp's tip view for DataUtil.nowTitle and nowDetail.
 */
public class ProActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(MyApp.getInstance().getTipView());
    }
}
