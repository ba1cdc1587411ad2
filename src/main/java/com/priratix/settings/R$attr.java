/*
 * Holds the int identifiers of custom view attributes. Each value here reappears, in the same
 * order, inside R$styleable.FontSizeView, and that class's index constants rely on this order.
 */
package com.priratix.settings;

public final class R$attr {
    public static int bigSize = 2130968720;
    public static int circleColor = 2130968815;
    public static int circleRadius = 2130968816;
    public static int defaultPosition = 2130968980;
    public static int lineColor = 2130969331;
    public static int lineWidth = 2130969334;
    public static int smallSize = 2130969636;
    public static int standerSize = 2130969657;
    public static int textFontColor = 2130969781;
    public static int totalCount = 2130969851;

    private R$attr() {
    }
}
