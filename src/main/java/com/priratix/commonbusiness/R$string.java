/*
 * Holds string resource identifiers that are read with Context.getString or Resources.getString;
 * the ints themselves carry no wording. All 68 values run without gaps from 2131886122 to
 * 2131886189, in the alphabetical order of their names. The fields are not final, so they are read
 * at run time rather than inlined.
 */
package com.priratix.commonbusiness;

public final class R$string {

    private R$string() {}

    /**
     * Each payment name appears twice: a plain entry such as commonbusiness_alipay and a pay_
     * entry such as commonbusiness_pay_alipay, each with its own identifier.
     */
    public static int commonbusiness_alipay = 2131886122;

    public static int commonbusiness_auth_info = 2131886123;

    public static int commonbusiness_calendar_select = 2131886124;

    public static int commonbusiness_cash = 2131886125;

    public static int commonbusiness_copy_auth_info = 2131886126;

    public static int commonbusiness_credit = 2131886127;

    public static int commonbusiness_customer_recharge_printer = 2131886128;

    public static int commonbusiness_customer_recharge_title = 2131886129;

    public static int commonbusiness_debit = 2131886130;

    public static int commonbusiness_dishes_details = 2131886131;

    public static int commonbusiness_dishes_returned = 2131886132;

    public static int commonbusiness_ignore = 2131886133;

    public static int commonbusiness_load_empty = 2131886134;

    public static int commonbusiness_load_error_retry = 2131886135;

    public static int commonbusiness_load_error_retry_refresh = 2131886136;

    /**
     * commonbusiness_pay_cash is 2131886138 while commonbusiness_cash is 2131886125, so neither
     * identifier can be derived from the other; code must name the entry whose text it wants.
     */
    public static int commonbusiness_pay_alipay = 2131886137;

    public static int commonbusiness_pay_cash = 2131886138;

    public static int commonbusiness_pay_credit = 2131886139;

    public static int commonbusiness_pay_debit = 2131886140;

    public static int commonbusiness_pay_pix = 2131886141;

    /**
     * commonbusiness_pay_point and commonbusiness_pay_vip_balance are the only pay_ entries
     * without a plain entry of the same suffix.
     */
    public static int commonbusiness_pay_point = 2131886142;

    public static int commonbusiness_pay_vip = 2131886143;

    public static int commonbusiness_pay_vip_balance = 2131886144;

    public static int commonbusiness_pay_voucher = 2131886145;

    public static int commonbusiness_pay_wxpay = 2131886146;

    public static int commonbusiness_pix = 2131886147;

    /**
     * commonbusiness_points, points_give and points_use are three separate identifiers, 2131886148
     * to 2131886150.
     */
    public static int commonbusiness_points = 2131886148;

    public static int commonbusiness_points_give = 2131886149;

    public static int commonbusiness_points_use = 2131886150;

    public static int commonbusiness_pos_time_zone = 2131886151;

    /**
     * The 22 preview_ entries take the consecutive values 2131886152 to 2131886173, so this group
     * alone covers about a third of the class.
     */
    public static int commonbusiness_preview_company = 2131886152;

    public static int commonbusiness_preview_customer = 2131886153;

    public static int commonbusiness_preview_discount = 2131886154;

    public static int commonbusiness_preview_fee = 2131886155;

    public static int commonbusiness_preview_iva = 2131886156;

    public static int commonbusiness_preview_note = 2131886157;

    public static int commonbusiness_preview_operator = 2131886158;

    public static int commonbusiness_preview_payable = 2131886159;

    public static int commonbusiness_preview_pis = 2131886160;

    public static int commonbusiness_preview_pos_no = 2131886161;

    public static int commonbusiness_preview_pos_serial = 2131886162;

    public static int commonbusiness_preview_posid_format = 2131886163;

    public static int commonbusiness_preview_product_name = 2131886164;

    public static int commonbusiness_preview_product_number = 2131886165;

    public static int commonbusiness_preview_product_price = 2131886166;

    public static int commonbusiness_preview_product_subtotal = 2131886167;

    public static int commonbusiness_preview_server = 2131886168;

    public static int commonbusiness_preview_time = 2131886169;

    public static int commonbusiness_preview_title = 2131886170;

    public static int commonbusiness_preview_total = 2131886171;

    public static int commonbusiness_preview_total_price = 2131886172;

    public static int commonbusiness_preview_wiped_zero = 2131886173;

    public static int commonbusiness_recharge = 2131886174;

    public static int commonbusiness_recharge_print_ticket = 2131886175;

    public static int commonbusiness_server_charge = 2131886176;

    public static int commonbusiness_table_no_format = 2131886177;

    public static int commonbusiness_takeaway = 2131886178;

    public static int commonbusiness_ticket_product_state_format = 2131886179;

    /**
     * The five title_ entries run from 2131886180 to 2131886184. title_customer_point comes right
     * after title_customer because a longer name sorts after its prefix.
     */
    public static int commonbusiness_title_address = 2131886180;

    public static int commonbusiness_title_customer = 2131886181;

    public static int commonbusiness_title_customer_point = 2131886182;

    public static int commonbusiness_title_remark = 2131886183;

    public static int commonbusiness_title_telephone = 2131886184;

    /**
     * unauth_times, vip, voucher, whole_discount and wxpay close the sequence, which ends at
     * 2131886189.
     */
    public static int commonbusiness_unauth_times = 2131886185;

    public static int commonbusiness_vip = 2131886186;

    public static int commonbusiness_voucher = 2131886187;

    public static int commonbusiness_whole_discount = 2131886188;

    public static int commonbusiness_wxpay = 2131886189;
}
