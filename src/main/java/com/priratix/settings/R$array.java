/*
 * Holds int resource identifiers for the settings package's array resources. The constructor is
 * private, so these fields are only read statically and never through an instance.
 */
package com.priratix.settings;

public final class R$array {
    public static int arr_baudrate = 2130903040;
    public static int charsets = 2130903041;
    public static int commonsettings_array_charsets = 2130903042;
    public static int commonsettings_array_label_pageType = 2130903043;
    public static int commonsettings_array_label_protocol = 2130903044;
    public static int commonsettings_array_ticket_standard = 2130903045;
    public static int str_interf_type = 2130903047;

    private R$array() {
    }
}
