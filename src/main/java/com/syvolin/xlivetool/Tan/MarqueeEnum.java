/*
 * Lists the marquee styles; each bundles a display label, a grid item layout, a scroll direction,
 * a text colour and a background colour.
 */
package com.syvolin.xlivetool.Tan;

import android.graphics.Color;

import com.brabevel.marqueeviewsdklibrary.Core.SuperMarqueeView;
import com.syvolin.xlivetool.R;

/**
 * The marquee styles of the tan tab's grid: a name, a grid cell, a direction and colours.
 */
public enum MarqueeEnum {
    /**
     * For example, LeftRed scrolls left with red text on black, RightYellow scrolls right in
     * yellow on blue, and UpWhite scrolls up in white on dark grey.
     */
    LeftRed("红字左滚", R.layout.item_marquee_left, SuperMarqueeView.DirectEnum.Left, Color.RED, Color.BLACK),
    RightYellow("黄字右滚", R.layout.item_marquee_right, SuperMarqueeView.DirectEnum.Right, Color.YELLOW, Color.BLUE),
    UpWhite("白字上滚", R.layout.item_marquee_up, SuperMarqueeView.DirectEnum.Up, Color.WHITE, Color.DKGRAY);

    private String name;
    private int itemLayout;
    private SuperMarqueeView.DirectEnum direct;
    private int textColor;
    private int bgColor;

    MarqueeEnum(String name, int itemLayout, SuperMarqueeView.DirectEnum direct, int textColor, int bgColor) {
        this.name = name;
        this.itemLayout = itemLayout;
        this.direct = direct;
        this.textColor = textColor;
        this.bgColor = bgColor;
    }

    /**
     * Returns the display label, not the constant's identifier that Enum.name() gives.
     */
    public String getName() {
        return name;
    }

    public int getItemLayout() {
        return itemLayout;
    }

    public SuperMarqueeView.DirectEnum getDirect() {
        return direct;
    }

    public int getTextColor() {
        return textColor;
    }

    public int getBgColor() {
        return bgColor;
    }
}
