/*
 * Holds int identifiers for the settings package's string resources, with values that rise along
 * with the field names. The str_ block shares one run of numbers with the printer state strings in
 * com.priratix.printlib R$string, so every value must stay distinct across both classes. The
 * private constructor keeps the class from being instantiated.
 */
package com.priratix.settings;

public final class R$string {
    /**
     * At 2131886111, bluetooth_is_not_enabled is the lowest value here. The commonsettings_ block
     * that follows is consecutive from 2131886219 to 2131886278, one value per name.
     */
    public static int bluetooth_is_not_enabled = 2131886111;
    public static int commonsettings_about = 2131886219;
    public static int commonsettings_auto_sys = 2131886220;
    public static int commonsettings_clear_cache = 2131886221;
    public static int commonsettings_common = 2131886222;
    public static int commonsettings_confirm_upload_log = 2131886223;
    public static int commonsettings_currency_front = 2131886224;
    public static int commonsettings_currency_prefix = 2131886225;
    public static int commonsettings_currency_suffix = 2131886226;
    public static int commonsettings_daytime = 2131886227;
    public static int commonsettings_enable_label_cmd = 2131886228;
    public static int commonsettings_font_size = 2131886229;
    public static int commonsettings_font_size_preview = 2131886230;
    public static int commonsettings_font_size_standard = 2131886231;
    public static int commonsettings_hide_pos_no = 2131886232;
    public static int commonsettings_label_direction = 2131886233;
    public static int commonsettings_label_gap = 2131886234;
    public static int commonsettings_label_height = 2131886235;
    public static int commonsettings_label_offset_left = 2131886236;
    public static int commonsettings_label_offset_top = 2131886237;
    public static int commonsettings_label_page_type = 2131886238;
    public static int commonsettings_label_paper_black = 2131886239;
    public static int commonsettings_label_paper_continuous = 2131886240;
    public static int commonsettings_label_paper_gap = 2131886241;
    public static int commonsettings_label_settings = 2131886242;
    public static int commonsettings_label_width = 2131886243;
    public static int commonsettings_multi_language = 2131886244;
    public static int commonsettings_night = 2131886245;
    public static int commonsettings_not_config_printer = 2131886246;
    public static int commonsettings_one_key_reconnect = 2131886247;
    public static int commonsettings_price_custom_currency = 2131886248;
    public static int commonsettings_print_auto_drawer = 2131886249;
    public static int commonsettings_print_beep_times = 2131886250;
    public static int commonsettings_print_charset = 2131886251;
    public static int commonsettings_print_copy = 2131886252;
    public static int commonsettings_print_font_size = 2131886253;
    public static int commonsettings_print_label = 2131886254;
    public static int commonsettings_print_line_max = 2131886255;
    public static int commonsettings_print_manager = 2131886256;
    public static int commonsettings_print_page_size = 2131886257;
    public static int commonsettings_printer_cash = 2131886258;
    public static int commonsettings_printer_cash_desc = 2131886259;
    public static int commonsettings_printer_kitchen = 2131886260;
    public static int commonsettings_printer_kitchen_2 = 2131886261;
    public static int commonsettings_printer_kitchen_3 = 2131886262;
    public static int commonsettings_printer_kitchen_desc = 2131886263;
    public static int commonsettings_printer_kitchen_desc2 = 2131886264;
    public static int commonsettings_printer_label = 2131886265;
    public static int commonsettings_printer_label_desc = 2131886266;
    public static int commonsettings_settings = 2131886267;
    public static int commonsettings_settings_pos = 2131886268;
    public static int commonsettings_success = 2131886269;
    public static int commonsettings_take_effect_after_restart = 2131886270;
    public static int commonsettings_theme = 2131886271;
    public static int commonsettings_theme_default = 2131886272;
    public static int commonsettings_theme_night = 2131886273;
    public static int commonsettings_theme_switch_successfully = 2131886274;
    public static int commonsettings_ticket_print_feed = 2131886275;
    public static int commonsettings_ticket_settings = 2131886276;
    public static int commonsettings_ticket_split_line = 2131886277;
    public static int commonsettings_upload_log = 2131886278;
    /**
     * The names from connect through disconnect run consecutively from 2131886281 to 2131886286.
     * connected and connecting come just after connect because their names extend it.
     */
    public static int connect = 2131886281;
    public static int connected = 2131886282;
    public static int connecting = 2131886283;
    public static int cut = 2131886284;
    public static int cutting = 2131886285;
    public static int disconnect = 2131886286;
    public static int init_port_info = 2131886295;
    /**
     * none_bluetooth_device_found, none_paired and none_usb_device are consecutive, from
     * 2131886629 to 2131886631. The next names, port and scan, follow at 2131886644 and
     * 2131886645.
     */
    public static int none_bluetooth_device_found = 2131886629;
    public static int none_paired = 2131886630;
    public static int none_usb_device = 2131886631;
    public static int port = 2131886644;
    public static int scan = 2131886645;
    /**
     * select_bluetooth_device, at 2131886650, is the last value below the shared str_ run, which
     * starts with str_address at 2131886654.
     */
    public static int select_bluetooth_device = 2131886650;
    /**
     * This numbering is shared with com.priratix.printlib R$string. Here str_address is 2131886654 and
     * str_baudrate is 2131886656, and printlib's str_amid_power takes 2131886655, so no two names
     * may share a value.
     */
    public static int str_address = 2131886654;
    public static int str_baudrate = 2131886656;
    public static int str_bluetooth = 2131886657;
    public static int str_bluetooth_connect = 2131886658;
    public static int str_cancel = 2131886659;
    /**
     * str_cann_printer is 2131886660 and str_confirm is 2131886662, which leaves 2131886661 to
     * printlib's str_charging, so neither neighbour may move onto that number.
     */
    public static int str_cann_printer = 2131886660;
    public static int str_confirm = 2131886662;
    public static int str_conn_devices = 2131886663;
    public static int str_conn_fail = 2131886664;
    /**
     * The three str_conn_state_ values are consecutive, from 2131886665 to 2131886667. They are
     * separate from the plain connected and connecting identifiers, which are 2131886282 and
     * 2131886283.
     */
    public static int str_conn_state_connected = 2131886665;
    public static int str_conn_state_connecting = 2131886666;
    public static int str_conn_state_disconnect = 2131886667;
    public static int str_conn_successful = 2131886668;
    public static int str_connecting = 2131886669;
    public static int str_cpcl_print = 2131886670;
    public static int str_disconn = 2131886671;
    /**
     * Between str_disconn at 2131886671 and str_no_serial_port at 2131886675, printlib's
     * str_high_power takes 2131886672 and its str_low_power takes 2131886674. str_label_print sits
     * between them at 2131886673.
     */
    public static int str_label_print = 2131886673;
    public static int str_no_serial_port = 2131886675;
    /**
     * str_receipt_print is 2131886680 because printlib's four str_printer_ strings fill 2131886676
     * to 2131886679, directly after str_no_serial_port at 2131886675.
     */
    public static int str_receipt_print = 2131886680;
    public static int str_select_connected = 2131886681;
    public static int str_serial_port_path = 2131886682;
    public static int str_serialport_connect = 2131886683;
    /**
     * str_title_newdev is 2131886685 because printlib's str_state takes 2131886684, right after
     * str_serialport_connect at 2131886683 in this class.
     */
    public static int str_title_newdev = 2131886685;
    public static int str_title_pairedev = 2131886686;
    public static int str_usb = 2131886687;
    public static int str_usb_connect = 2131886688;
    /**
     * str_wifi through str_wifi_port run from 2131886689 to 2131886692, which are the highest
     * values in either class, so none of printlib's strings reaches this block.
     */
    public static int str_wifi = 2131886689;
    public static int str_wifi_connect = 2131886690;
    public static int str_wifi_ip = 2131886691;
    public static int str_wifi_port = 2131886692;

    private R$string() {
    }
}
