/*
 * Holds at most one overlay window showing MyApp's tip view: show adds it through the system
 * WindowManager and hide removes it, with a non-null mView meaning it is on screen.
 */
package com.syvolin.xlivetool.App;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.syvolin.xlivetool.AD.MyApp;

/**
 * The floating prompter: MyApp's tip view shown over other apps, once at a time.
 */
public class CoverViewSDK {

    private static final CoverViewSDK ourInstance = new CoverViewSDK();
    private WindowManager mWindowManager;
    private View mView;

    public static CoverViewSDK getInstance() {
        return ourInstance;
    }

    public void show(Context context) {
        // A second show while the view is shown returns early, so the view is never added twice.
        if (mView != null) {
            return;
        }
        mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // TYPE_APPLICATION_OVERLAY needs the draw-over-other-apps permission; FLAG_NOT_FOCUSABLE
        // leaves key input with the app beneath.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.TOP | Gravity.START;
        mView = MyApp.getInstance().getTipView();
        mWindowManager.addView(mView, params);
    }

    public void hide() {
        if (mView != null) {
            // Uses the WindowManager kept by show; clearing mView lets a later show add a view
            // again.
            mWindowManager.removeView(mView);
            mView = null;
        }
    }
}
