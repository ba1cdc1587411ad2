/*
 * Holds int identifiers for the settings package's drawable resources. The values run
 * consecutively from 2131230922 to 2131230928, one per field, in the order the names are listed.
 */
package com.priratix.settings;

public final class R$drawable {
    public static int commonsettings_ic_chat_left = 2131230922;
    public static int commonsettings_ic_chat_right = 2131230923;
    public static int commonsettings_ripple_settings_input_bg = 2131230924;
    public static int commonsettings_selector_settings_menu = 2131230925;
    public static int commonsettings_shape_divider_setting_item = 2131230926;
    public static int commonsettings_shape_settings_menu_f = 2131230927;
    public static int commonsettings_shape_settings_menu_t = 2131230928;

    private R$drawable() {
    }
}
