/*
 * Holds int identifiers for the settings package's layout resources. The values run consecutively
 * from 2131492913 to 2131492927, one per field, and rise in the order of the names.
 */
package com.priratix.settings;

public final class R$layout {
    /**
     * Each identifier is one more than the one above it; for example, commonsettings_device_bt is
     * 2131492913, and adding one gives commonsettings_device_usb at 2131492914. None of the
     * fifteen values repeats.
     */
    public static int commonsettings_device_bt = 2131492913;
    public static int commonsettings_device_usb = 2131492914;
    public static int commonsettings_dialog_serialport = 2131492915;
    public static int commonsettings_dialog_wifi = 2131492916;
    public static int commonsettings_fragment_common_settings = 2131492917;
    public static int commonsettings_fragment_font_size = 2131492918;
    public static int commonsettings_fragment_settings = 2131492919;
    public static int commonsettings_fragment_settings_content_base_list = 2131492920;
    public static int commonsettings_fragment_settings_menus = 2131492921;
    public static int commonsettings_item_device_info = 2131492922;
    public static int commonsettings_item_printer = 2131492923;
    public static int commonsettings_item_settings_common = 2131492924;
    public static int commonsettings_item_settings_menu = 2131492925;
    public static int commonsettings_item_settings_spinner_text = 2131492926;
    public static int commonsettings_printer = 2131492927;

    private R$layout() {
    }
}
