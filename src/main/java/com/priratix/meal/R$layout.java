/*
 * Maps each layout resource name to an int ID for inflation through APIs such as
 * LayoutInflater.inflate or fragment and dialog calls that take a layout ID. All fields are public
 * static ints that are not final, so they are read at run time, cannot be switch case labels and
 * could be reassigned by other code. The private constructor keeps the class static-only. The 70
 * values share the high half 0x7f0d and rise by one per field, from 0x7f0d006e to 0x7f0d00b3.
 */
package com.priratix.meal;

public final class R$layout {
    /**
     * Dialog layouts run from here to meal_dialog_timezone_tips at 0x7f0d007c, fifteen IDs in all.
     */
    public static int meal_dialog_base_choose=0x7f0d006e;
    public static int meal_dialog_change_table=0x7f0d006f;
    public static int meal_dialog_clear_shopping_cart_tips=0x7f0d0070;
    public static int meal_dialog_customer_add=0x7f0d0071;
    public static int meal_dialog_customer_delivery_info=0x7f0d0072;
    public static int meal_dialog_data_sync=0x7f0d0073;
    public static int meal_dialog_download_apk=0x7f0d0074;
    public static int meal_dialog_order_details=0x7f0d0075;
    public static int meal_dialog_pay=0x7f0d0076;
    public static int meal_dialog_pay_settings=0x7f0d0077;
    public static int meal_dialog_pay_upload_fail=0x7f0d0078;
    public static int meal_dialog_product_edit_tag=0x7f0d0079;
    public static int meal_dialog_product_sync=0x7f0d007a;
    public static int meal_dialog_return_dishes=0x7f0d007b;
    public static int meal_dialog_timezone_tips=0x7f0d007c;
    /**
     * Fragment layouts follow, from 0x7f0d007d through meal_fragment_table_info_bar at 0x7f0d0094;
     * choose_table has separate list and tab layouts in addition to its own.
     */
    public static int meal_fragment_banner=0x7f0d007d;
    public static int meal_fragment_choose_product=0x7f0d007e;
    public static int meal_fragment_choose_table=0x7f0d007f;
    public static int meal_fragment_choose_table_list=0x7f0d0080;
    public static int meal_fragment_choose_table_tab=0x7f0d0081;
    public static int meal_fragment_customer_list=0x7f0d0082;
    public static int meal_fragment_customer_part=0x7f0d0083;
    public static int meal_fragment_daily_settlement=0x7f0d0084;
    public static int meal_fragment_data_sync=0x7f0d0085;
    public static int meal_fragment_download_apk=0x7f0d0086;
    public static int meal_fragment_home=0x7f0d0087;
    public static int meal_fragment_home_choose_table=0x7f0d0088;
    public static int meal_fragment_operator_list=0x7f0d0089;
    public static int meal_fragment_order=0x7f0d008a;
    public static int meal_fragment_order_list=0x7f0d008b;
    /**
     * order_operate, order_placed, order_placed_info and order_placed_list are four separate
     * fragment layouts with consecutive IDs.
     */
    public static int meal_fragment_order_operate=0x7f0d008c;
    public static int meal_fragment_order_placed=0x7f0d008d;
    public static int meal_fragment_order_placed_info=0x7f0d008e;
    public static int meal_fragment_order_placed_list=0x7f0d008f;
    public static int meal_fragment_other=0x7f0d0090;
    public static int meal_fragment_pay=0x7f0d0091;
    public static int meal_fragment_product_list=0x7f0d0092;
    public static int meal_fragment_shopping_cart=0x7f0d0093;
    public static int meal_fragment_table_info_bar=0x7f0d0094;
    /**
     * Item layouts start here and run to meal_item_test_list. Some lists have several item layouts
     * of their own, such as order_placed_list with grid, grid_item, item and title entries.
     */
    public static int meal_item_choose_store=0x7f0d0095;
    public static int meal_item_choose_table_list_room=0x7f0d0096;
    public static int meal_item_choose_table_list_table=0x7f0d0097;
    public static int meal_item_choose_table_tab=0x7f0d0098;
    public static int meal_item_customer_list=0x7f0d0099;
    public static int meal_item_daily_settlement_detail_header=0x7f0d009a;
    public static int meal_item_daily_settlement_detail_item=0x7f0d009b;
    public static int meal_item_daily_settlement_operator=0x7f0d009c;
    public static int meal_item_operator_list=0x7f0d009d;
    public static int meal_item_order_list=0x7f0d009e;
    public static int meal_item_order_placed_list_grid=0x7f0d009f;
    public static int meal_item_order_placed_list_grid_item=0x7f0d00a0;
    public static int meal_item_order_placed_list_item=0x7f0d00a1;
    public static int meal_item_order_placed_list_title=0x7f0d00a2;
    public static int meal_item_pay_input=0x7f0d00a3;
    public static int meal_item_pay_paper=0x7f0d00a4;
    public static int meal_item_pay_text=0x7f0d00a5;
    public static int meal_item_pay_type=0x7f0d00a6;
    public static int meal_item_product_list_category_item=0x7f0d00a7;
    public static int meal_item_product_list_item=0x7f0d00a8;
    public static int meal_item_product_tag=0x7f0d00a9;
    public static int meal_item_shopping_cart=0x7f0d00aa;
    /**
     * The spinner title has two separate layouts, _nor and _sel, at adjacent IDs 0x7f0d00ab and
     * 0x7f0d00ac.
     */
    public static int meal_item_spinner_title_nor=0x7f0d00ab;
    public static int meal_item_spinner_title_sel=0x7f0d00ac;
    public static int meal_item_tag=0x7f0d00ad;
    public static int meal_item_test_list=0x7f0d00ae;
    /**
     * The last entries are one layout_, two pop_ and two toast_ layouts, ending at 0x7f0d00b3.
     */
    public static int meal_layout_customer_empty=0x7f0d00af;
    public static int meal_pop_choose_store=0x7f0d00b0;
    public static int meal_pop_new_order_reminder=0x7f0d00b1;
    public static int meal_toast_order_reminder_cancel=0x7f0d00b2;
    public static int meal_toast_order_reminder_success=0x7f0d00b3;
    private R$layout() {
    }
}
