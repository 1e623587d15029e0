/*
 * Shows one marquee full screen, using the text stored under tan_text and the style held in
 * DataUtil.mMarquee, which must be set before this screen starts.
 */
package com.syvolin.xlivetool.Tan;

import android.os.Bundle;
import android.view.WindowManager;
import android.widget.TextView;

import com.brabevel.marqueeviewsdklibrary.Core.SuperMarqueeView;
import com.syvolin.xlivetool.Activity.BaseActivity;
import com.syvolin.xlivetool.R;
import com.syvolin.xlivetool.Util.DataUtil;

/**
 * Full screen: the saved marquee text in DataUtil.mMarquee's style.
 */
public class MarqueeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The full-screen flag is added before the content view, hiding the status bar.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_marquee);
        SuperMarqueeView mIdMarquee = (SuperMarqueeView) findViewById(R.id.id_marquee);
        TextView mIdText = (TextView) findViewById(R.id.id_text);
        MarqueeEnum marqueeEnum = DataUtil.mMarquee;
        mIdMarquee.setBackgroundColor(marqueeEnum.getBgColor());
        mIdText.setTextColor(marqueeEnum.getTextColor());
        // The text is empty when none has been saved.
        mIdText.setText(DataUtil.getTanTextValue(this));
        // The scroll direction comes from the same style as the colours.
        mIdMarquee.setDirect(marqueeEnum.getDirect());
    }
}
