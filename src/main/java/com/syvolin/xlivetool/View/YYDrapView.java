/*
 * Resizes a FrameLayout by touch while scaling is enabled, otherwise it leaves touches to
 * FrameLayout. ACTION_DOWN records the finger's raw screen position and the current size. Each
 * ACTION_MOVE sets the layout params to that size plus the finger's travel and then passes the
 * result to the listener.
 */
package com.syvolin.xlivetool.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * The frame the prompter's content sits in. With scaling on, a finger moving from the drag handle
 * resizes it by its travel, and the new place and size go to the OnDrapListener.
 */
public class YYDrapView extends FrameLayout {

    /**
     * False by default, so touches go to FrameLayout until enAbleScale(true) is called.
     */
    private boolean mScale;
    private float mDownX, mDownY;
    /**
     * These are the sizes at ACTION_DOWN. Each move adds the total travel to them rather than to
     * the current size, so successive moves don't compound.
     */
    private int mDownWidth, mDownHeight;
    private OnDrapListener mOnDrapListener;

    public YYDrapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void enAbleScale(boolean scale) {
        mScale = scale;
    }

    public void setOnDrapListener(OnDrapListener listener) {
        mOnDrapListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mScale) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used so the measured travel doesn't shift as the view
                // resizes under the finger.
                mDownX = event.getRawX();
                mDownY = event.getRawY();
                mDownWidth = getWidth();
                mDownHeight = getHeight();
                break;
            case MotionEvent.ACTION_MOVE:
                ViewGroup.LayoutParams params = getLayoutParams();
                // Example: width 300 at down and a finger moving from x 100 to x 150 gives width
                // 350. Math.max keeps the size at least 1 pixel when the finger goes left or up
                // past its start.
                params.width = Math.max(1, mDownWidth + (int) (event.getRawX() - mDownX));
                params.height = Math.max(1, mDownHeight + (int) (event.getRawY() - mDownY));
                setLayoutParams(params);
                if (mOnDrapListener != null) {
                    // Left and top come from the last layout pass, while width and height are the
                    // values just set.
                    mOnDrapListener.result(getLeft(), getTop(), params.width, params.height);
                }
                break;
        }
        // Returns true for every action while scaling, including ACTION_DOWN, so the view keeps
        // getting the later events of a gesture that starts on it.
        return true;
    }

    public interface OnDrapListener {
        void result(int left, int top, int width, int height);
    }
}
