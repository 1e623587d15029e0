/*
 * Tests the scrolling text tab and the SuperMarqueeView it drives. The first test types text and
 * checks that DataUtil saves it and the tab restores it when reopened. It then follows a style
 * cell through its edit alert into MarqueeActivity. The second test calls run() by hand to check
 * speed steps, limits, wrap-around and stop.
 */
package com.syvolin.xlivetool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.brabevel.marqueeviewsdklibrary.Core.SuperMarqueeView;
import com.syvolin.xlivetool.Activity.MainActivity;
import com.syvolin.xlivetool.Tan.MarqueeActivity;
import com.syvolin.xlivetool.Tan.MarqueeEnum;
import com.syvolin.xlivetool.Util.DataUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

public class MarqueeTest extends AppTest {

    private static void showTab(MainActivity activity, int item) {
        // Clicks the bottom navigation item and idles so the tab switch completes.
        activity.findViewById(R.id.navigation).findViewById(item).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void tanTextIsSavedAndAStyleCellOpensTheMarquee() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        showTab(activity, R.id.id_menu_tan);
        EditText field = (EditText) ((ViewGroup) activity.findViewById(R.id.id_edit_view)).getChildAt(0);
        // Setting the text and then clearing it leaves the saved value at the last non-empty text,
        // so an empty field doesn't overwrite it.
        field.setText("欢迎来到直播间");
        field.setText("");
        assertEquals("欢迎来到直播间", DataUtil.getTanTextValue(activity));
        showTab(activity, R.id.id_menu_home);
        showTab(activity, R.id.id_menu_tan);
        field = (EditText) ((ViewGroup) activity.findViewById(R.id.id_edit_view)).getChildAt(0);
        assertEquals("欢迎来到直播间", field.getText().toString());

        GridView grid = (GridView) activity.findViewById(R.id.id_gridview);
        // There is one grid cell per MarqueeEnum value.
        assertEquals(MarqueeEnum.values().length, grid.getAdapter().getCount());
        // Cell 2 must be the UpWhite style, which the background check below relies on.
        grid.getAdapter().getView(2, null, grid).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        EditText input = find(dialog.getWindow().getDecorView(), EditText.class, null);
        // The alert is prefilled with the saved text, and whatever is entered there is what the
        // marquee shows.
        assertEquals("欢迎来到直播间", input.getText().toString());
        input.setText("关注主播");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The intent just started is used to build a real MarqueeActivity, to check what it
        // carries.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        MarqueeActivity marquee = Robolectric.buildActivity(MarqueeActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        SuperMarqueeView view = (SuperMarqueeView) marquee.findViewById(R.id.id_marquee);
        assertEquals("关注主播", ((TextView) marquee.findViewById(R.id.id_text)).getText().toString());
        assertEquals(MarqueeEnum.UpWhite.getBgColor(), ((ColorDrawable) view.getBackground()).getColor());
        // An upward style scrolls only on Y.
        assertEquals(0, view.getScrollX());
        assertTrue(view.getScrollY() > 0);
    }

    @Test
    public void marqueeSpeedBoundsWrapAndStop() {
        SuperMarqueeView view = new SuperMarqueeView(RuntimeEnvironment.getApplication());
        view.addView(new TextView(RuntimeEnvironment.getApplication()));
        view.layout(0, 0, 200, 100);
        view.setDirect(SuperMarqueeView.DirectEnum.Up);

        // At the starting speed one run moves 3 pixels. Each addSpeed doubles the step, to 6 and
        // then 12, where it stops growing.
        view.run();
        assertEquals(3, view.getScrollY());
        int[] speeds = {3, 6, 12, 12};
        for (int speed : speeds) {
            int before = view.getScrollY();
            view.run();
            assertEquals(speed, view.getScrollY() - before);
            view.addSpeed();
        }
        // Many reduceSpeed calls bring the step down to no less than 1.
        for (int i = 0; i < 20; i++) {
            view.reduceSpeed();
        }
        int before = view.getScrollY();
        view.run();
        assertEquals(1, view.getScrollY() - before);
        // The speed is chosen so the next step lands exactly on the view's height of 100. The view
        // then wraps to -100, placing the text below the visible area.
        view.setSpeed(100 - view.getScrollY());
        view.run();
        assertEquals(-100, view.getScrollY());

        // After stopScroll, run() leaves the position unchanged.
        view.stopScroll();
        before = view.getScrollY();
        view.run();
        assertEquals(before, view.getScrollY());
    }
}
