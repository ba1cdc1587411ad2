/*
 * Holds layout resource identifiers that are passed to LayoutInflater.inflate. The area, input,
 * language, template and ticket_preview dialog entries are inflated by the static inflate methods
 * of the matching binding classes. The item_ and layout_ entries have binding classes that never
 * inflate anything.
 */
package com.priratix.commonbusiness;

public final class R$layout {

    private R$layout() {}

    public static int commonbusiness_auth = 2131492893;

    public static int commonbusiness_dialog_area = 2131492894;

    public static int commonbusiness_dialog_discount = 2131492895;

    public static int commonbusiness_dialog_input = 2131492896;

    public static int commonbusiness_dialog_language = 2131492897;

    public static int commonbusiness_dialog_template = 2131492898;

    public static int commonbusiness_dialog_ticket_preview = 2131492899;

    public static int commonbusiness_fragment_list = 2131492900;

    public static int commonbusiness_item_area = 2131492901;

    public static int commonbusiness_item_language = 2131492902;

    public static int commonbusiness_layout_empty = 2131492903;

    public static int commonbusiness_layout_error = 2131492904;

    public static int commonbusiness_layout_error_with_refresh = 2131492905;

    public static int commonbusiness_layout_loading = 2131492906;
}
