/*
 * Scrolls the first child of a RelativeLayout without end in one of four directions, or holds it
 * still. The view is its own Runnable: each tick moves the scroll offset by speed pixels, wraps it
 * once the content has left the view, and posts itself again 10 ms later. The XML constructor
 * reads the direction and speed and starts the loop. onLayout records the wrap bounds and places
 * the child to suit the direction. setSpeed and setDirect restart the loop through stopScroll and
 * startScroll.
 */
package com.brabevel.marqueeviewsdklibrary.Core;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.brabevel.marqueeviewsdklibrary.R;

public class SuperMarqueeView extends RelativeLayout implements Runnable{
    private static final String TAG = "SuperMarqueeView";
    /**
     * Running offsets kept apart from getScrollX/getScrollY so each tick adds to its own counter.
     */
    private int currentScrollX;
    private int currentScrollY;
    private boolean isStop = false;
    private int textHeight;
    private int textWidth;

    /**
     * Used only by the one-argument constructor; the XML constructor defaults to 10.
     */
    private int speed = 3;
    private int scrollOrientation = Direct_Stop;

 /**
  * sp_direct is read as a raw integer and matched against these values; any other number matches
  * no case, so nothing moves but the loop keeps posting.
  */
 private static final int Direct_Stop=0;
 private static final int Direct_UP=1;
 private static final int Direct_Down=2;
 private static final int Direct_Left=3;
 private static final int Direct_Right=4;//常量定不动、上、下、左、右


    public SuperMarqueeView(Context context) {
        super(context);
    }

    public SuperMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        /*
        *获取的自定义属性
        */
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SuperMarqueeView);
        scrollOrientation = typedArray.getInteger(R.styleable.SuperMarqueeView_sp_direct, Direct_Stop);
        speed = typedArray.getInteger(R.styleable.SuperMarqueeView_sp_speed, 10);
        typedArray.recycle();
       startScroll();
    }



    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // The wrap bounds are the laid-out size, which is still 0 in the constructors.
        textWidth = getWidth();
        textHeight = getHeight();
        // The new layout params replace whatever the child declared in XML.
        View view = getChildAt(0);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams
                (RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        switch (scrollOrientation) {
            case Direct_Stop:
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                break;
            case Direct_UP:
            case Direct_Down:
                //上下滚动
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                break;
            case Direct_Left:
            case Direct_Right:
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                break;

        }
        view.setLayoutParams(layoutParams);
    }

    @Override
    public void run() {
        Log.d(TAG, "scrollOrientation:" + scrollOrientation + ":" + isStop);

        // A tick that fires after stopScroll ends here and does not post again.
        if (isStop) {
            return;
        }
        switch (scrollOrientation) {
            case Direct_Stop:
                break;
            case Direct_UP:
                // Example with speed 10 and height 100: the offset goes 10, 20 … 100, then jumps
                // to -100 so the content comes back in from the bottom. Before the first layout
                // the bounds are 0, so each tick falls back to 0.
                scrollTo(0, currentScrollY += speed);// 滚动
                if (getScrollY() >= textHeight) {
                    scrollTo(0, -getHeight());
                    currentScrollY = -getHeight();
                }

                break;
            case Direct_Down:
                scrollTo(0, currentScrollY -= speed);// 滚动
                if (getScrollY() <= -getHeight()) {
                    scrollTo(0, textHeight);
                    currentScrollY = textHeight;
                }

                break;
            case Direct_Left:
                scrollTo(currentScrollX += speed, 0);// 滚动
                if (getScrollX() >= textWidth) {
                    scrollTo(-getWidth(), 0);
                    currentScrollX = -getWidth();
                }

                break;
            case Direct_Right:
                scrollTo(currentScrollX -= speed, 0);// 滚动
                if (getScrollX() <= -getWidth()) {
                    scrollTo(textWidth, 0);
                    currentScrollX = textWidth;
                }

                break;
        }
        // About 100 ticks a second, so the pace in pixels per second is about speed × 100.
        postDelayed(this, 10);
    }


    public void startScroll() {
        Log.d("MarqueeText", "startScroll");
        isStop = false;

        // Clearing the queued tick first means repeated calls never leave two loops running at
        // double speed.
        removeCallbacks(this);// 停止之前的滚动
        post(this);// 开始滚动

    }


    public void stopScroll() {
        try {
            currentScrollX = 0;
            isStop = true;
            removeCallbacks(this);// 停止滚动
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Doubles while below 10: 3 becomes 6, then 12, and after that it stops changing.
     */
    public void addSpeed() {
        if (speed < 10) {
            speed = speed + speed;
        }
    }


    //减速
    public void reduceSpeed() {
        if (speed > 1) {
            speed = speed - 1;
        }
    }


    public void setSpeed(int speed) {
        this.speed = speed;
        // The restart applies the new value to a clean single loop.
        stopScroll();
        startScroll();
    }


    // 设置滚动方向
    public void setDirect(DirectEnum direct) {
        switch (direct) {
            case Stop:
                scrollOrientation = Direct_Stop;
                break;
            case Up:
                scrollOrientation = Direct_UP;
                break;
            case Down:
                scrollOrientation=Direct_Down;
                break;
            case Left:
                scrollOrientation = Direct_Left;
                break;
            case Right:
                scrollOrientation =Direct_Right;
                break;
        }
        // Restarting clears any stopped state, so choosing a direction also resumes scrolling.
        stopScroll();
        startScroll();
    }


    public enum DirectEnum{
        Stop,Up,Down,Left,Right
    }
}
