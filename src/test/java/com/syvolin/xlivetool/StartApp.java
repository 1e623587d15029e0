/*
 * Here the hosts reach the app through the xlivetool.host and xlivetool.wxhost system properties,
 * not static fields. print walks the decor view depth first, printing only views that are shown.
 */
package com.syvolin.xlivetool;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvolin.xlivetool.Activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/**
 * The start runner (README): starts the stub server, points the app at it, launches MainActivity
 * as the launcher does in a debug build, and prints the texts the home screen shows. Not part of
 * the test suite: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        StubServer server = new StubServer(0);
        System.setProperty("xlivetool.host", server.getUrl());
        System.setProperty("xlivetool.wxhost", server.getUrl());
        RuntimeEnvironment.getApplication().getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        // A fixed ANDROID_ID makes the printed device id the same on every run.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "start-runner");

        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        // Idling runs work posted during setup, so texts filled in after creation are printed too.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("app server: " + server.getUrl());
        print(activity.getWindow().getDecorView());
        server.stop();
    }

    private static void print(View view) {
        // isShown is also false when any ancestor is hidden, so a hidden view is skipped with its
        // whole subtree.
        if (!view.isShown()) {
            return;
        }
        // A TextView with text is printed and not descended into; an empty one is not a ViewGroup
        // either, so it prints nothing.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
