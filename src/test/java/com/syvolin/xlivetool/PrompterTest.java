/*
 * Tests the prompter: a floating overlay window opened by a row's bt_float, and full-screen and
 * landscape screens opened by bt_activity and bt_lan. Each test stores an 80-line tip before
 * MainActivity starts and clears DataUtil.nowTitle. Overlays are found through the shadow window
 * manager by their TYPE_APPLICATION_OVERLAY type. Timed checks sleep in real time and then idle
 * the main looper, so updates posted there are applied before the asserts.
 */
package com.syvolin.xlivetool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.syvolin.xlivetool.Activity.LanActivity;
import com.syvolin.xlivetool.Activity.MainActivity;
import com.syvolin.xlivetool.Activity.ProActivity;
import com.syvolin.xlivetool.Bean.ClickBean;
import com.syvolin.xlivetool.Bean.TipBean;
import com.syvolin.xlivetool.Bean.TipBeanSqlUtil;
import com.syvolin.xlivetool.Util.DataUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadows.ShadowToast;

public class PrompterTest extends AppTest {

    /**
     * 80 lines, enough for the text to overflow the scroll view so that scrolling can be seen.
     */
    private static final String LONG_TEXT;

    static {
        StringBuilder text = new StringBuilder();
        for (int i = 1; i <= 80; i++) {
            text.append("第").append(i).append("行提词内容\n");
        }
        LONG_TEXT = text.toString();
    }

    private MainActivity mActivity;
    private ListView mListView;

    @Before
    public void startHomeWithALongTip() {
        // Stored before the activity loads its list; it sits at row 0, which clickRow uses.
        TipBeanSqlUtil.getInstance().add(new TipBean(null, "long-tip", "长文案", LONG_TEXT, 0, "", 20261217, false));
        mActivity = Robolectric.buildActivity(MainActivity.class).setup().get();
        mListView = (ListView) mActivity.findViewById(R.id.id_listview);
        // nowTitle is static and AppTest doesn't reset it, so each test clears it. The network
        // test expects it to stay null.
        DataUtil.nowTitle = null;
    }

    private void clickRow(int button) {
        // Builds row 0 fresh from the adapter, without layout, and clicks one of its buttons.
        mListView.getAdapter().getView(0, null, mListView).findViewById(button).performClick();
    }

    private static List<View> overlays() {
        WindowManager wm = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
        List<View> overlays = new ArrayList<>();
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews()) {
            // Only overlay-type windows are counted, so activity and dialog windows are ignored.
            if (((WindowManager.LayoutParams) view.getLayoutParams()).type == WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY) {
                overlays.add(view);
            }
        }
        return overlays;
    }

    @Test
    public void floatButtonNeedsNetworkThenOverlayPermission() {
        ConnectivityManager cm = (ConnectivityManager) mActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo connected = cm.getActiveNetworkInfo();
        // With no active network, the float button only shows a toast and sets no title.
        shadowOf(cm).setActiveNetworkInfo(null);
        clickRow(R.id.bt_float);
        assertEquals("请先打开网络", ShadowToast.getTextOfLatestToast());
        assertNull(DataUtil.nowTitle);

        shadowOf(cm).setActiveNetworkInfo(connected);
        // With the network back but overlay permission off, the button shows a toast and starts
        // the overlay settings screen, and no window is added.
        ShadowSettings.setCanDrawOverlays(false);
        clickRow(R.id.bt_float);
        assertEquals("请先打开悬浮权限！", ShadowToast.getTextOfLatestToast());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, next.getAction());
        assertTrue(overlays().isEmpty());
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void overlayPlaysPausesResetsAndSavesSettings() throws Exception {
        ShadowSettings.setCanDrawOverlays(true);
        clickRow(R.id.bt_float);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, overlays().size());
        View overlay = overlays().get(0);
        assertEquals("长文案", ((TextView) overlay.findViewById(R.id.t_title)).getText().toString());
        assertEquals(LONG_TEXT, ((TextView) overlay.findViewById(R.id.id_text)).getText().toString());
        // A second float click reuses the open overlay instead of adding another.
        clickRow(R.id.bt_float);
        assertEquals(1, overlays().size());

        ScrollView scroll = (ScrollView) overlay.findViewById(R.id.id_scroll_layout);
        TextView time = (TextView) overlay.findViewById(R.id.id_time);
        // Play starts the clock and scrolling, so after about 1.3 s the time reads one second.
        overlay.findViewById(R.id.id_play).performClick();
        Thread.sleep(1300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("00:00:01", time.getText().toString());
        assertTrue(scroll.getScrollY() > 0);

        // A second play click pauses, so scroll and clock hold still over another 1.3 s.
        overlay.findViewById(R.id.id_play).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        int stoppedAt = scroll.getScrollY();
        Thread.sleep(1300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(stoppedAt, scroll.getScrollY());
        assertEquals("00:00:01", time.getText().toString());

        // Scrolls to the bottom and posts a ClickBean, which resets the scroll to the top and the
        // clock to zero.
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight() - scroll.getHeight());
        EventBus.getDefault().post(new ClickBean(""));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, scroll.getScrollY());
        assertEquals("00:00:00", time.getText().toString());
        // Plays again, then resets. With settings open the position must hold at resetAt, and it
        // only moves after settings close and play is clicked.
        overlay.findViewById(R.id.id_play).performClick();
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight() - scroll.getHeight());
        EventBus.getDefault().post(new ClickBean(""));
        shadowOf(Looper.getMainLooper()).idle();
        int resetAt = scroll.getScrollY();

        overlay.findViewById(R.id.id_setting).performClick();
        assertEquals(View.VISIBLE, overlay.findViewById(R.id.id_setting_layout).getVisibility());
        TextView title = (TextView) overlay.findViewById(R.id.t_title);
        float size = title.getTextSize();
        ((SeekBar) overlay.findViewById(R.id.seekbar_seed)).setProgress(9);
        ((SeekBar) overlay.findViewById(R.id.seekbar_text)).setProgress(45);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(9, DataUtil.getReadSpeed(mActivity));
        assertEquals(45, DataUtil.getReadSize(mActivity));
        assertNotEquals(size, title.getTextSize(), 0.1f);
        // The title size is 12 + progress / 5 at density 2: with progress 45, 2 × (12 + 9) = 42
        // pixels.
        assertEquals(2 * (12 + 45 / 5), title.getTextSize(), 0.1f);
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(resetAt, scroll.getScrollY());
        overlay.findViewById(R.id.id_setting).performClick();
        assertEquals(View.GONE, overlay.findViewById(R.id.id_setting_layout).getVisibility());
        overlay.findViewById(R.id.id_play).performClick();
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(scroll.getScrollY() > resetAt);

        // Resizing through the handle: touches at raw 100,100 and then 150,130 widen the frame by
        // 50 pixels.
        View frame = overlay.findViewById(R.id.id_drap_view);
        int width = frame.getWidth();
        View handle = overlay.findViewById(R.id.id_drap);
        long now = SystemClock.uptimeMillis();
        handle.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
        handle.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 150, 130, 0));
        handle.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 150, 130, 0));
        assertEquals(width + 50, frame.getLayoutParams().width);

        // Back removes the overlay window.
        overlay.findViewById(R.id.id_back).performClick();
        assertTrue(overlays().isEmpty());
    }

    @Test
    public void fullScreenAndLandscapeFillTheScreenCloseAndLeaveTheFloatingPrompterWorking() throws Exception {
        ShadowSettings.setCanDrawOverlays(true);
        // The overlay is opened first for the row 1 tip, so the float click at the end must switch
        // it to the long tip.
        mListView.getAdapter().getView(1, null, mListView).findViewById(R.id.bt_float).performClick();
        assertEquals(1, overlays().size());
        Class<?>[] screens = {ProActivity.class, LanActivity.class};
        int[] buttons = {R.id.bt_activity, R.id.bt_lan};
        for (int i = 0; i < screens.length; i++) {
            clickRow(buttons[i]);
            Intent next = shadowOf(mActivity).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            // Both screens are built as ProActivity, so LanActivity has to be assignable to it.
            @SuppressWarnings("unchecked")
            ProActivity screen = Robolectric.buildActivity((Class<ProActivity>) screens[i], next).setup().get();
            assertEquals("长文案", ((TextView) screen.findViewById(R.id.t_title)).getText().toString());
            assertEquals(LONG_TEXT, ((TextView) screen.findViewById(R.id.id_text)).getText().toString());
            View content = screen.findViewById(android.R.id.content);
            // The prompter frame must fill the activity's content area in both screens.
            assertEquals(content.getHeight(), screen.findViewById(R.id.id_drap_view).getHeight());
            assertEquals(content.getWidth(), screen.findViewById(R.id.id_drap_view).getWidth());
            screen.findViewById(R.id.id_back).performClick();
            assertTrue(screen.isFinishing());
        }

        // The overlay opened at the start still plays after both screens have closed.
        clickRow(R.id.bt_float);
        shadowOf(Looper.getMainLooper()).idle();
        View overlay = overlays().get(0);
        assertEquals("长文案", ((TextView) overlay.findViewById(R.id.t_title)).getText().toString());
        overlay.findViewById(R.id.id_play).performClick();
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((ScrollView) overlay.findViewById(R.id.id_scroll_layout)).getScrollY() > 0);
    }
}
