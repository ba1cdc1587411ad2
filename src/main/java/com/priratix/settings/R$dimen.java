/*
 * Holds int identifiers for the settings package's dimension resources. The constructor is
 * private, so the fields are only read statically.
 */
package com.priratix.settings;

public final class R$dimen {
    public static int commonsettings_font_size_stander = 2131165292;
    public static int commonsettings_item_line_hight = 2131165293;
    public static int commonsettings_item_padding_h = 2131165294;
    public static int commonsettings_item_padding_v = 2131165295;
    public static int commonsettings_settings_item_min_height = 2131165296;
    /**
     * sp_big1 to sp_big6 take consecutive values from 2131166030 to 2131166035, so each one is
     * exactly one above the field before it.
     */
    public static int sp_big1 = 2131166030;
    public static int sp_big2 = 2131166031;
    public static int sp_big3 = 2131166032;
    public static int sp_big4 = 2131166033;
    public static int sp_big5 = 2131166034;
    public static int sp_big6 = 2131166035;
    public static int sp_small = 2131166036;
    public static int sp_stander = 2131166039;

    private R$dimen() {
    }
}
