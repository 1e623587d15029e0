/*
 * Checks how MainActivity starts and switches tabs. One test launches through the package
 * manager's launch intent and checks app init, the home fragment with the sample tip, and that a
 * second launch leaves one stored tip. Another taps each bottom item in turn and compares the
 * shown fragment's class. The last adds new tab fragments to a set-up activity and checks they
 * work and leave EventBus when the activity is destroyed.
 */
package com.syvolin.xlivetool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;

import com.syvolin.xlivetool.AD.MyApp;
import com.syvolin.xlivetool.Activity.MainActivity;
import com.syvolin.xlivetool.Bean.TipBeanSqlUtil;
import com.syvolin.xlivetool.Fragment.HomeFragment;
import com.syvolin.xlivetool.Fragment.MySettActivity;
import com.syvolin.xlivetool.Fragment.TanFragment;
import com.syvolin.xlivetool.Share.ShareFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class StartTest extends AppTest {

    @Test
    public void launcherStartsToHomeWithTheSampleTipStoredOnce() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(MyApp.mHasInit);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.id_main_framelayout) instanceof HomeFragment);
        assertNotNull(AppTest.findText(activity.findViewById(R.id.id_listview), "示范文案"));
        // The empty view is hidden because the list holds the sample tip.
        assertEquals(View.GONE, activity.findViewById(R.id.id_empty).getVisibility());

        // A second launch must not store the sample tip again, so the count stays 1.
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(1, TipBeanSqlUtil.getInstance().searchAll().size());
    }

    @Test
    public void bottomTabsSwapTheFragments() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        BottomNavigationView navigation = (BottomNavigationView) activity.findViewById(R.id.navigation);
        // items and fragments are parallel arrays: tapping items[i] must show fragments[i]. Home
        // comes last, so switching back to it from another tab is covered.
        int[] items = {R.id.id_menu_search, R.id.id_menu_tan, R.id.id_menu_setting, R.id.id_menu_home};
        Class<?>[] fragments = {ShareFragment.class, TanFragment.class, MySettActivity.class, HomeFragment.class};
        for (int i = 0; i < items.length; i++) {
            navigation.findViewById(items[i]).performClick();
            // The tab switch commits its transaction asynchronously; idling runs it before the
            // lookup.
            shadowOf(Looper.getMainLooper()).idle();
            Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.id_main_framelayout);
            assertEquals(fragments[i], shown.getClass());
        }
    }

    @Test
    public void tabsRebuiltWithoutAContextWorkAndLeaveTheEventBusWhenDestroyed() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        HomeFragment home = new HomeFragment();
        MySettActivity settings = new MySettActivity();
        Fragment[] tabs = {home, new ShareFragment(), new TanFragment(), settings};
        for (Fragment tab : tabs) {
            // commitNow runs each transaction at once, so the views exist without idling.
            controller.get().getSupportFragmentManager().beginTransaction().add(R.id.id_main_framelayout, tab).commitNow();
        }
        ListView list = (ListView) home.getView().findViewById(R.id.id_listview);
        assertNotNull(list.getAdapter().getView(0, null, list));
        settings.getView().findViewById(R.id.id_bt_update).performClick();
        assertNotNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // The settings fragment registers with the default EventBus while it is attached.
        assertTrue(EventBus.getDefault().isRegistered(settings));

        // Destroying the activity tears down its fragments, and each must unregister, or the
        // default EventBus would keep holding them.
        controller.destroy();
        assertFalse(EventBus.getDefault().isRegistered(home));
        assertFalse(EventBus.getDefault().isRegistered(settings));
    }
}
