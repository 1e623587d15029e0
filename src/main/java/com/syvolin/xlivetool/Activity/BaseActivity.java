package com.syvolin.xlivetool.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.syvolin.xlivetool.AD.MyApp;

/**
 * Every page: tracked for MyApp.exit(), and the SDKs set up.
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApp.getInstance().addActivity(this);
        MyApp.getInstance().init();
        MyApp.getInstance().initAD();
    }
}
