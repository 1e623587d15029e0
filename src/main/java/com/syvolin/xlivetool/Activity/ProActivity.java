package com.syvolin.xlivetool.Activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.syvolin.xlivetool.AD.MyApp;
import com.syvolin.xlivetool.App.CoverViewSDK;
import com.syvolin.xlivetool.R;

/**
 * The full-screen prompter: MyApp's tip view for DataUtil.nowTitle and nowDetail, filling the
 * screen. It takes MyApp's prompter views over, so the floating prompter is closed first; floating
 * a tip afterwards builds a new one.
 */
public class ProActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CoverViewSDK.getInstance().hide();
        View view = MyApp.getInstance().getTipView();
        view.findViewById(R.id.id_drap_view).setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        view.findViewById(R.id.id_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyApp.getInstance().stopMove();
                finish();
            }
        });
        setContentView(view);
    }
}
