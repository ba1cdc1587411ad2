/*
 * Maps style resource names to int IDs for APIs that take a style or theme by number, such as
 * Context.setTheme, TextView.setTextAppearance or a Dialog constructor. The fields are public
 * static ints that are not final, so they are not compile-time constants and cannot label switch
 * cases; the private constructor blocks instantiation. The 43 values run from 0x7f140475 to
 * 0x7f14049f, one per field in listed order.
 */
package com.priratix.meal;

public final class R$style {
    public static int meal_anim_dialog_right=0x7f140475;
    public static int meal_choose_table_tab_item=0x7f140476;
    public static int meal_customer_add_item_et=0x7f140477;
    public static int meal_customer_add_item_rb=0x7f140478;
    public static int meal_customer_info_item_et=0x7f140479;
    public static int meal_customer_info_item_tv=0x7f14047a;
    public static int meal_customer_list_item_tv=0x7f14047b;
    public static int meal_daily_settlement_detail_item_tv=0x7f14047c;
    /**
     * Six data_sync entries sit together from 0x7f14047d to 0x7f140482, the last being the switch
     * text style.
     */
    public static int meal_data_sync_item=0x7f14047d;
    public static int meal_data_sync_item_action=0x7f14047e;
    public static int meal_data_sync_item_progress=0x7f14047f;
    public static int meal_data_sync_item_title=0x7f140480;
    public static int meal_data_sync_item_tv=0x7f140481;
    public static int meal_data_sync_switch_tv=0x7f140482;
    /**
     * home_tab_item and its iv, ll and tv variants are four separate IDs, 0x7f140483 through
     * 0x7f140486.
     */
    public static int meal_home_tab_item=0x7f140483;
    public static int meal_home_tab_item_iv=0x7f140484;
    public static int meal_home_tab_item_ll=0x7f140485;
    public static int meal_home_tab_item_tv=0x7f140486;
    public static int meal_login_theme=0x7f140487;
    public static int meal_order_list_header_base=0x7f140488;
    public static int meal_order_list_header_tv=0x7f140489;
    public static int meal_order_list_item_iv=0x7f14048a;
    public static int meal_order_list_item_operate_tv=0x7f14048b;
    public static int meal_order_list_item_tv=0x7f14048c;
    public static int meal_order_placed_info_item_content=0x7f14048d;
    public static int meal_order_placed_info_item_ll=0x7f14048e;
    public static int meal_order_placed_info_item_tv=0x7f14048f;
    public static int meal_order_placed_list_header_tv=0x7f140490;
    public static int meal_order_placed_list_item_operate_tv=0x7f140491;
    public static int meal_order_title_date_tv=0x7f140492;
    public static int meal_other_bottom_tv=0x7f140493;
    public static int meal_other_menu_item_iv=0x7f140494;
    public static int meal_other_menu_item_ll=0x7f140495;
    public static int meal_other_menu_item_tv=0x7f140496;
    public static int meal_other_title_bar_button=0x7f140497;
    public static int meal_pay_settings_item_cb=0x7f140498;
    public static int meal_return_dishes_iv=0x7f140499;
    public static int meal_search_et=0x7f14049a;
    public static int meal_subtitle_bar_button=0x7f14049b;
    public static int meal_switch_theme=0x7f14049c;
    public static int meal_table_info_bar_button=0x7f14049d;
    public static int meal_table_info_bar_text=0x7f14049e;
    /**
     * meal_title_bar_button, at 0x7f14049f, is the last style; the other_title_bar, subtitle_bar
     * and table_info_bar buttons each have their own style ID.
     */
    public static int meal_title_bar_button=0x7f14049f;
    private R$style() {
    }
}
