/*
 * Holds int identifiers for the settings package's style resources. The eight values run
 * consecutively from 2131952743 to 2131952750, in the order the names are listed.
 */
package com.priratix.settings;

public final class R$style {
    public static int commonsettings_fontsize_item_icon = 2131952743;
    public static int commonsettings_fontsize_item_ll = 2131952744;
    public static int commonsettings_fontsize_item_tv = 2131952745;
    public static int commonsettings_item_ll = 2131952746;
    public static int commonsettings_item_rb = 2131952747;
    public static int commonsettings_item_tv_title = 2131952748;
    public static int commonsettings_item_tv_value = 2131952749;
    public static int commonsettings_printer_item_iv = 2131952750;

    private R$style() {
    }
}
