/*
 * Maps string resource names to int IDs for lookup through Context.getString, Resources.getString
 * or views that accept a string resource ID, so callers pass numbers rather than text. Each field
 * is a public static int that is not final, so it is not a constant expression: it cannot label a
 * switch case, and any code could reassign it. The private constructor leaves the static fields as
 * the only way to use the class. The 210 values share the high half 0x7f13 and rise by one per
 * field in listed order, from 0x7f130113 to 0x7f1301e4.
 */
package com.priratix.meal;

public final class R$string {
    /**
     * Every value here is nonzero, because each starts with 0x7f. Android treats 0 as the null
     * resource ID, so 0 stays free to mean no string wherever an int ID is passed along.
     */
    public static int meal_add_customer=0x7f130113;
    public static int meal_add_vegetables=0x7f130114;
    public static int meal_all=0x7f130115;
    /**
     * Field names keep spellings such as alreadly and unknow; references must match them exactly
     * or they will not compile.
     */
    public static int meal_alreadly_reminder=0x7f130116;
    public static int meal_are_you_clear_shopping_cart=0x7f130117;
    public static int meal_are_you_login_out=0x7f130118;
    public static int meal_bad=0x7f130119;
    public static int meal_balance=0x7f13011a;
    public static int meal_cancel=0x7f13011b;
    public static int meal_change_cur=0x7f13011c;
    public static int meal_change_table=0x7f13011d;
    public static int meal_change_theme=0x7f13011e;
    public static int meal_choose_customer=0x7f13011f;
    public static int meal_choose_operator=0x7f130120;
    public static int meal_choose_product=0x7f130121;
    public static int meal_choose_table=0x7f130122;
    public static int meal_clear=0x7f130123;
    public static int meal_clear_shopping_cart=0x7f130124;
    public static int meal_clear_table=0x7f130125;
    public static int meal_clear_table_tips=0x7f130126;
    public static int meal_collect=0x7f130127;
    public static int meal_common=0x7f130128;
    public static int meal_confirm_clear=0x7f130129;
    public static int meal_confirm_for_return_dishes=0x7f13012a;
    public static int meal_confirm_modify=0x7f13012b;
    public static int meal_customer=0x7f13012c;
    /**
     * Fields ending in _format are ordinary IDs like the rest. The int says nothing about
     * arguments: getString(int, Object...) substitutes values only where the stored text has
     * placeholders.
     */
    public static int meal_customer_group_discount_tips_format=0x7f13012d;
    public static int meal_customer_info=0x7f13012e;
    public static int meal_customer_name=0x7f13012f;
    public static int meal_customer_or_phone=0x7f130130;
    public static int meal_daily_settlement=0x7f130131;
    public static int meal_date=0x7f130132;
    public static int meal_delete=0x7f130133;
    public static int meal_delivery_information=0x7f130134;
    public static int meal_delivery_person=0x7f130135;
    public static int meal_details=0x7f130136;
    public static int meal_dining_table=0x7f130137;
    public static int meal_dining_table_seats=0x7f130138;
    public static int meal_discount=0x7f130139;
    public static int meal_discount_dialog_tips=0x7f13013a;
    /**
     * The two dish-state strings are adjacent, false at 0x7f13013b and true at 0x7f13013c. Picking
     * one from a boolean should name both fields rather than add 1 to the false ID.
     */
    public static int meal_dish_state_false=0x7f13013b;
    public static int meal_dish_state_true=0x7f13013c;
    public static int meal_dishes=0x7f13013d;
    public static int meal_dishes_state=0x7f13013e;
    public static int meal_download=0x7f13013f;
    public static int meal_download_apk_desc=0x7f130140;
    public static int meal_download_fail=0x7f130141;
    public static int meal_download_fail_tips=0x7f130142;
    public static int meal_downloading=0x7f130143;
    /**
     * The classic-pay and paper-money enable labels are separate IDs, 0x7f130144 and 0x7f130145.
     */
    public static int meal_enable_classic_pay=0x7f130144;
    public static int meal_enable_paper_money=0x7f130145;
    public static int meal_end_date=0x7f130146;
    /**
     * meal_female (0x7f130147) and meal_male (0x7f130156) are far apart because values follow
     * listed order, not meaning.
     */
    public static int meal_female=0x7f130147;
    public static int meal_find_new_version=0x7f130148;
    public static int meal_first_request_shopping_cart_data=0x7f130149;
    public static int meal_format_modify_product=0x7f13014a;
    public static int meal_format_order_product_quantity=0x7f13014b;
    public static int meal_format_sync_day=0x7f13014c;
    public static int meal_idle=0x7f13014d;
    public static int meal_invalid_order=0x7f13014e;
    public static int meal_join_in_shopping_cart=0x7f13014f;
    public static int meal_kitchen_list=0x7f130150;
    public static int meal_kitchen_list_single=0x7f130151;
    public static int meal_last_sync=0x7f130152;
    public static int meal_last_update_date_format=0x7f130153;
    public static int meal_load_order_fail_please_retry=0x7f130154;
    public static int meal_login_out=0x7f130155;
    public static int meal_male=0x7f130156;
    public static int meal_memo=0x7f130157;
    public static int meal_minute=0x7f130158;
    public static int meal_modify=0x7f130159;
    public static int meal_net_error=0x7f13015a;
    public static int meal_new_order_tips=0x7f13015b;
    public static int meal_no_customer_selected=0x7f13015c;
    public static int meal_not_data_tips=0x7f13015d;
    public static int meal_not_get_meal=0x7f13015e;
    public static int meal_now_ignore_upload=0x7f13015f;
    public static int meal_now_work_mode=0x7f130160;
    /**
     * meal_offline (0x7f130161) and meal_online (0x7f130163) are split by meal_offline_mode_desc,
     * so related strings cannot be reached by fixed offsets.
     */
    public static int meal_offline=0x7f130161;
    public static int meal_offline_mode_desc=0x7f130162;
    public static int meal_online=0x7f130163;
    public static int meal_open_cash_box=0x7f130164;
    public static int meal_opened=0x7f130165;
    public static int meal_opening_time=0x7f130166;
    public static int meal_operate=0x7f130167;
    public static int meal_optional=0x7f130168;
    public static int meal_order=0x7f130169;
    public static int meal_order_create_date_format=0x7f13016a;
    public static int meal_order_data_to_server=0x7f13016b;
    public static int meal_order_details=0x7f13016c;
    public static int meal_order_dishes=0x7f13016d;
    public static int meal_order_id=0x7f13016e;
    public static int meal_order_not_exist=0x7f13016f;
    public static int meal_order_not_need_upload_tip=0x7f130170;
    /**
     * meal_order_not_pay_tips and meal_order_not_pay_tips_1 are two distinct strings with
     * consecutive IDs, 0x7f130171 and 0x7f130172.
     */
    public static int meal_order_not_pay_tips=0x7f130171;
    public static int meal_order_not_pay_tips_1=0x7f130172;
    public static int meal_order_not_upload_format=0x7f130173;
    public static int meal_order_number_format=0x7f130174;
    public static int meal_order_pay_tips=0x7f130175;
    public static int meal_order_placed=0x7f130176;
    public static int meal_other=0x7f130177;
    /**
     * The three other_bottom entries (mac, posid, version) sit together from 0x7f130178 to
     * 0x7f13017a.
     */
    public static int meal_other_bottom_mac=0x7f130178;
    public static int meal_other_bottom_posid=0x7f130179;
    public static int meal_other_bottom_version=0x7f13017a;
    public static int meal_overpaid=0x7f13017b;
    public static int meal_pay=0x7f13017c;
    public static int meal_pay_and_place_order=0x7f13017d;
    /**
     * The too_little and too_more payment messages are distinct IDs, 0x7f13017e and 0x7f13017f.
     */
    public static int meal_pay_money_too_little=0x7f13017e;
    public static int meal_pay_money_too_more=0x7f13017f;
    public static int meal_pay_order_upload_fail_tips=0x7f130180;
    public static int meal_pay_state=0x7f130181;
    public static int meal_pay_success=0x7f130182;
    public static int meal_payable=0x7f130183;
    public static int meal_people=0x7f130184;
    public static int meal_place_order=0x7f130185;
    public static int meal_please_choose_table=0x7f130186;
    public static int meal_please_input=0x7f130187;
    public static int meal_please_input_return_number=0x7f130188;
    public static int meal_press_table_order=0x7f130189;
    public static int meal_print=0x7f13018a;
    public static int meal_print_daily_settlement=0x7f13018b;
    public static int meal_print_ticket=0x7f13018c;
    public static int meal_product_desc_format=0x7f13018d;
    public static int meal_product_number=0x7f13018e;
    public static int meal_product_sync=0x7f13018f;
    public static int meal_product_tax_price_format=0x7f130190;
    public static int meal_product_tax_rate_format=0x7f130191;
    public static int meal_quantity=0x7f130192;
    public static int meal_reason_for_return_dishes=0x7f130193;
    public static int meal_receipt=0x7f130194;
    public static int meal_reinstall_system=0x7f130195;
    /**
     * meal_reminder_cancel, meal_reminder_success and meal_reminders are three separate strings,
     * from 0x7f130196 to 0x7f130198.
     */
    public static int meal_reminder_cancel=0x7f130196;
    public static int meal_reminder_success=0x7f130197;
    public static int meal_reminders=0x7f130198;
    public static int meal_request_install_permission_tips=0x7f130199;
    public static int meal_request_permission=0x7f13019a;
    public static int meal_retry_upload_now=0x7f13019b;
    public static int meal_returned=0x7f13019c;
    public static int meal_returned_dishes=0x7f13019d;
    public static int meal_sale_order_id=0x7f13019e;
    public static int meal_save_settings=0x7f13019f;
    public static int meal_saved_offline_order=0x7f1301a0;
    public static int meal_search=0x7f1301a1;
    public static int meal_select_all=0x7f1301a2;
    public static int meal_select_pay_method=0x7f1301a3;
    public static int meal_seller=0x7f1301a4;
    public static int meal_server_charge=0x7f1301a5;
    public static int meal_settings=0x7f1301a6;
    public static int meal_settle_accounts=0x7f1301a7;
    public static int meal_shopping_cart=0x7f1301a8;
    public static int meal_shopping_cart_not_exist=0x7f1301a9;
    public static int meal_show_receipt_preview=0x7f1301aa;
    public static int meal_side_dish_status=0x7f1301ab;
    public static int meal_side_dishes=0x7f1301ac;
    public static int meal_start_date=0x7f1301ad;
    public static int meal_start_sync=0x7f1301ae;
    public static int meal_store_expires=0x7f1301af;
    public static int meal_store_expires_tips=0x7f1301b0;
    public static int meal_sum=0x7f1301b1;
    /**
     * switch_offline, switch_online and switch_online_offline are three distinct strings starting
     * at 0x7f1301b2, not one string with variants.
     */
    public static int meal_switch_offline=0x7f1301b2;
    public static int meal_switch_online=0x7f1301b3;
    public static int meal_switch_online_offline=0x7f1301b4;
    public static int meal_sync_data=0x7f1301b5;
    public static int meal_sync_order_state_number=0x7f1301b6;
    public static int meal_sync_product_data=0x7f1301b7;
    public static int meal_sync_room_and_table=0x7f1301b8;
    public static int meal_sync_settings=0x7f1301b9;
    public static int meal_synchronize=0x7f1301ba;
    /**
     * The table strings run from meal_table_exist_order_tips to meal_table_use_date_format;
     * real_people and real_people_number are two separate IDs.
     */
    public static int meal_table_exist_order_tips=0x7f1301bb;
    public static int meal_table_not_exist=0x7f1301bc;
    public static int meal_table_people_num_format=0x7f1301bd;
    public static int meal_table_real_people=0x7f1301be;
    public static int meal_table_real_people_number=0x7f1301bf;
    public static int meal_table_seats=0x7f1301c0;
    public static int meal_table_use_date_format=0x7f1301c1;
    public static int meal_takeaway=0x7f1301c2;
    public static int meal_tax_rate=0x7f1301c3;
    public static int meal_title_delivery_person=0x7f1301c4;
    public static int meal_title_fare=0x7f1301c5;
    public static int meal_to=0x7f1301c6;
    /**
     * The meal_today_* group runs from 0x7f1301c7 to 0x7f1301d4. It holds eight entries ending in
     * _collection, plus order_format, receipts, receivable, total, total_price_after_tax and
     * total_tax_price.
     */
    public static int meal_today_alipay_collection=0x7f1301c7;
    public static int meal_today_cash_collection=0x7f1301c8;
    public static int meal_today_credit_collection=0x7f1301c9;
    public static int meal_today_debit_collection=0x7f1301ca;
    public static int meal_today_order_format=0x7f1301cb;
    public static int meal_today_pix_collection=0x7f1301cc;
    public static int meal_today_receipts=0x7f1301cd;
    public static int meal_today_receivable=0x7f1301ce;
    public static int meal_today_total=0x7f1301cf;
    public static int meal_today_total_price_after_tax=0x7f1301d0;
    public static int meal_today_total_tax_price=0x7f1301d1;
    public static int meal_today_vip_collection=0x7f1301d2;
    public static int meal_today_voucher_collection=0x7f1301d3;
    public static int meal_today_wxpay_collection=0x7f1301d4;
    public static int meal_total_amount_paid=0x7f1301d5;
    public static int meal_total_price=0x7f1301d6;
    public static int meal_total_unit=0x7f1301d7;
    public static int meal_trade_successful=0x7f1301d8;
    public static int meal_un_uploaded_total=0x7f1301d9;
    public static int meal_unit_price=0x7f1301da;
    /**
     * The table people and seats unit formats are adjacent IDs, 0x7f1301db and 0x7f1301dc, and are
     * distinct from the non-unit meal_table_people_num_format.
     */
    public static int meal_unit_table_people_format=0x7f1301db;
    public static int meal_unit_table_seats_format=0x7f1301dc;
    public static int meal_unknow=0x7f1301dd;
    public static int meal_upload=0x7f1301de;
    public static int meal_use_discount=0x7f1301df;
    public static int meal_vip_card_balance_insufficient=0x7f1301e0;
    public static int meal_wait_clear=0x7f1301e1;
    public static int meal_wipe_zero=0x7f1301e2;
    public static int meal_withdrawal=0x7f1301e3;
    /**
     * Last string ID, 0x7f1301e4, which is 209 steps above meal_add_customer.
     */
    public static int meal_withdrawal_status=0x7f1301e4;
    private R$string() {
    }
}
