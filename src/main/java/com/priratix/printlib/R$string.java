package com.priratix.printlib;

/**
 * Printer state string IDs. They share one numbering with com.priratix.settings R$string
 * (str_amid_power sits between str_address and str_baudrate), so no value may repeat.
 */
public final class R$string {
    public static int str_amid_power = 2131886655;
    public static int str_charging = 2131886661;
    public static int str_high_power = 2131886672;
    public static int str_low_power = 2131886674;
    public static int str_printer_conn_normal = 2131886676;
    public static int str_printer_error = 2131886677;
    public static int str_printer_open_cover = 2131886678;
    public static int str_printer_out_of_paper = 2131886679;
    public static int str_state = 2131886684;

    private R$string() {
    }
}
