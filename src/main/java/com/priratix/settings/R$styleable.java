/*
 * Pairs the FontSizeView attribute ID array with index constants into it. For example,
 * FontSizeView_lineColor is 4, and FontSizeView[4] is 2130969331, the same value as
 * R$attr.lineColor.
 */
package com.priratix.settings;

public final class R$styleable {
    /**
     * The entries rise in value, so reordering them would misalign every index constant below.
     */
    public static int[] FontSizeView = {2130968720, 2130968815, 2130968816, 2130968980, 2130969331, 2130969334, 2130969636, 2130969657, 2130969781, 2130969851};
    public static int FontSizeView_bigSize = 0;
    public static int FontSizeView_circleColor = 1;
    public static int FontSizeView_circleRadius = 2;
    public static int FontSizeView_defaultPosition = 3;
    public static int FontSizeView_lineColor = 4;
    public static int FontSizeView_lineWidth = 5;
    public static int FontSizeView_smallSize = 6;
    public static int FontSizeView_standerSize = 7;
    public static int FontSizeView_textFontColor = 8;
    public static int FontSizeView_totalCount = 9;

    private R$styleable() {
    }
}
