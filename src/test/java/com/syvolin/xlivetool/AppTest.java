package com.syvolin.xlivetool;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvolin.xlivetool.AD.MyApp;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Test helper: a debug build (as the signing check asks), a device id, and the app's singletons
 * and event bus fresh for every test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    public static final String DEVICE_ID = "test-device-0001";

    @Before
    public void debugBuild() {
        RuntimeEnvironment.getApplication().getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, DEVICE_ID);
    }

    @After
    public void resetSingletons() throws Exception {
        setStatic(EventBus.class, "defaultInstance", null);
        setStatic(MyApp.class, "instance", null);
    }

    private static void setStatic(Class<?> cls, String name, Object value) throws Exception {
        Field field = cls.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /**
     * Runs the main looper until the condition holds (work from other threads arrives there).
     */
    public static void idleUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        shadowOf(Looper.getMainLooper()).idle();
        while (!condition.call() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * The first shown TextView under root whose text contains the given text.
     */
    public static TextView findText(View root, final String text) {
        return find(root, TextView.class, text);
    }

    /**
     * The first shown view of the class under root, with the text when one is given.
     */
    @SuppressWarnings("unchecked")
    public static <T extends View> T find(View root, Class<T> cls, String text) {
        if (cls.isInstance(root) && root.isShown()
                && (text == null || ((TextView) root).getText().toString().contains(text))) {
            return (T) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), cls, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The latest dialog's content.
     */
    public static View latestDialogView() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }
}
