/*
 * Maps each drawable resource name to an int ID that callers pass to Android APIs such as
 * ContextCompat.getDrawable or View.setBackgroundResource to get icons, shapes, ripples, selectors
 * and layer lists. Every field is a public static int that is not final, so these are ordinary
 * variables rather than constants: they cannot be switch case labels, and any code in the program
 * could reassign them. The private constructor makes the class a static-only holder. The 110 IDs
 * share the high half 0x7f08 and rise by one per field in listed order.
 */
package com.priratix.meal;

public final class R$drawable {
    /**
     * First ID, 0x7f080129; the last field, meal_tab_text_color, is 0x7f080196, which is 109 steps
     * higher, one step per field in between.
     */
    public static int meal_divider_order_placed_info=0x7f080129;
    /**
     * The plain and _black variants of the add icon are separate IDs, so choosing between them
     * takes two fields, not an offset from one.
     */
    public static int meal_ic_add=0x7f08012a;
    public static int meal_ic_add_black=0x7f08012b;
    public static int meal_ic_add_customer=0x7f08012c;
    public static int meal_ic_add_product=0x7f08012d;
    /**
     * The cart add and reduce icons have neighbouring values (0x7f08012e and 0x7f08012f), but
     * nothing here ties that order to meaning, so name each field directly.
     */
    public static int meal_ic_cart_add=0x7f08012e;
    public static int meal_ic_cart_reduce=0x7f08012f;
    public static int meal_ic_change_table=0x7f080130;
    public static int meal_ic_clear=0x7f080131;
    public static int meal_ic_clear_shopping_cart=0x7f080132;
    public static int meal_ic_customer=0x7f080133;
    public static int meal_ic_customer_del=0x7f080134;
    public static int meal_ic_home_choose_table=0x7f080135;
    public static int meal_ic_home_order=0x7f080136;
    public static int meal_ic_home_order_dished=0x7f080137;
    public static int meal_ic_home_other=0x7f080138;
    public static int meal_ic_home_other_download=0x7f080139;
    public static int meal_ic_home_other_loginout=0x7f08013a;
    public static int meal_ic_home_other_theme=0x7f08013b;
    public static int meal_ic_home_other_user=0x7f08013c;
    public static int meal_ic_icon_table=0x7f08013d;
    public static int meal_ic_icon_takeaway=0x7f08013e;
    public static int meal_ic_kitchen_order=0x7f08013f;
    public static int meal_ic_kitchen_single_order=0x7f080140;
    public static int meal_ic_menu=0x7f080141;
    public static int meal_ic_order_date=0x7f080142;
    public static int meal_ic_order_placed_bg=0x7f080143;
    public static int meal_ic_reduce=0x7f080144;
    public static int meal_ic_reminder=0x7f080145;
    public static int meal_ic_reminder_cancel=0x7f080146;
    public static int meal_ic_reminder_succ=0x7f080147;
    public static int meal_ic_return_dishes_reduce=0x7f080148;
    public static int meal_ic_search=0x7f080149;
    public static int meal_ic_state_fail=0x7f08014a;
    public static int meal_ic_state_succ=0x7f08014b;
    public static int meal_ic_table_order=0x7f08014c;
    /**
     * The check_false and check_true vector icons form a pair; code that picks one from a boolean
     * should map false and true to these two fields explicitly.
     */
    public static int meal_ic_vector_check_false=0x7f08014d;
    public static int meal_ic_vector_check_true=0x7f08014e;
    public static int meal_layer_data_sync_progress_bg=0x7f08014f;
    public static int meal_layer_product_sync_seekbar=0x7f080150;
    public static int meal_login_shape_grey_stroke=0x7f080151;
    public static int meal_pay_stroke=0x7f080152;
    /**
     * Fields whose names start with meal_ripple_ run from 0x7f080153 to 0x7f080169; the five table
     * ones (idle, opened, order_placed, reminder, wait_clear) each have a separate ID.
     */
    public static int meal_ripple_block_bg_t=0x7f080153;
    public static int meal_ripple_customer_info_button_bg=0x7f080154;
    public static int meal_ripple_data_sync_button_bg=0x7f080155;
    public static int meal_ripple_home_other_item_bg=0x7f080156;
    public static int meal_ripple_order_list_item_bg=0x7f080157;
    public static int meal_ripple_order_list_item_dishes_returned_bg=0x7f080158;
    public static int meal_ripple_order_list_operate_modify_bg=0x7f080159;
    public static int meal_ripple_order_list_operate_other_bg=0x7f08015a;
    public static int meal_ripple_order_list_operate_reminder_bg=0x7f08015b;
    public static int meal_ripple_return_dishes_add_bg=0x7f08015c;
    public static int meal_ripple_return_dishes_reduce_bg=0x7f08015d;
    public static int meal_ripple_shopping_cart_add_bg=0x7f08015e;
    public static int meal_ripple_shopping_cart_reduce_bg=0x7f08015f;
    public static int meal_ripple_store_bg=0x7f080160;
    public static int meal_ripple_subtitle_bar_button_bg=0x7f080161;
    public static int meal_ripple_table_idle_bg=0x7f080162;
    public static int meal_ripple_table_info_bar_button_bg=0x7f080163;
    public static int meal_ripple_table_opened_bg=0x7f080164;
    public static int meal_ripple_table_order_placed_bg=0x7f080165;
    public static int meal_ripple_table_reminder_bg=0x7f080166;
    public static int meal_ripple_table_wait_clear_bg=0x7f080167;
    public static int meal_ripple_takeaway_button_bg=0x7f080168;
    public static int meal_ripple_title_bar_button_bg=0x7f080169;
    /**
     * The choose-table and home tabs each have two selectors, one for the background and one
     * ending in textcolor, so background and text colour are looked up through separate fields.
     */
    public static int meal_selector_block_bg=0x7f08016a;
    public static int meal_selector_choose_table_tab_item_bg=0x7f08016b;
    public static int meal_selector_choose_table_tab_item_textcolor=0x7f08016c;
    public static int meal_selector_daily_settlement_check=0x7f08016d;
    public static int meal_selector_home_tab_item_bg=0x7f08016e;
    public static int meal_selector_home_tab_item_textcolor=0x7f08016f;
    public static int meal_selector_order_list_operate_bg=0x7f080170;
    public static int meal_selector_pay_input=0x7f080171;
    public static int meal_selector_pay_type=0x7f080172;
    public static int meal_selector_switch_text=0x7f080173;
    /**
     * Shape names ending _f and _t form pairs, for example choose_tag_item_bg_f at 0x7f080179 and
     * its _t at 0x7f08017a. Only some _f shapes have a _t shape partner: block_bg_f pairs with
     * meal_ripple_block_bg_t, a ripple rather than a shape, and sub_tab_bg_t has no _f entry at
     * all.
     */
    public static int meal_shape_block_bg_f=0x7f080174;
    public static int meal_shape_category_item_bg_f=0x7f080175;
    public static int meal_shape_choose_table_room_bg_f=0x7f080176;
    public static int meal_shape_choose_table_tab_item_bg_f=0x7f080177;
    public static int meal_shape_choose_table_tab_item_bg_t=0x7f080178;
    public static int meal_shape_choose_tag_item_bg_f=0x7f080179;
    public static int meal_shape_choose_tag_item_bg_t=0x7f08017a;
    public static int meal_shape_customer_choose_search_bg=0x7f08017b;
    public static int meal_shape_dialog_order_details_bg=0x7f08017c;
    public static int meal_shape_home_tab_item_bg_f=0x7f08017d;
    public static int meal_shape_home_tab_item_bg_t=0x7f08017e;
    public static int meal_shape_new_order_reminder_bg=0x7f08017f;
    public static int meal_shape_order_details_item_bg=0x7f080180;
    public static int meal_shape_order_details_item_header_bg=0x7f080181;
    public static int meal_shape_order_details_item_number_bg=0x7f080182;
    public static int meal_shape_order_list_operate_bg=0x7f080183;
    public static int meal_shape_order_list_operate_bg_press=0x7f080184;
    public static int meal_shape_order_placed_list_header_bg=0x7f080185;
    public static int meal_shape_order_placed_returned_bg=0x7f080186;
    public static int meal_shape_pay_keyboard_bg=0x7f080187;
    public static int meal_shape_search_bar_bg=0x7f080188;
    public static int meal_shape_search_bg=0x7f080189;
    public static int meal_shape_sub_tab_bg_t=0x7f08018a;
    /**
     * The table state shapes cover clear, idle, opended, order_placed and reminder; opended is the
     * field's spelling and must be written exactly that way.
     */
    public static int meal_shape_table_state_clear_bg=0x7f08018b;
    public static int meal_shape_table_state_idle_bg=0x7f08018c;
    public static int meal_shape_table_state_opended_bg=0x7f08018d;
    public static int meal_shape_table_state_order_placed_bg=0x7f08018e;
    public static int meal_shape_table_state_reminder_bg=0x7f08018f;
    public static int meal_shape_toast_order_reminder_bg=0x7f080190;
    /**
     * The switch thumb and track entries are separate IDs; track, track_color, track_selected and
     * track_unselected are four distinct resources, not states of one ID.
     */
    public static int meal_switch_thumb=0x7f080191;
    public static int meal_switch_track=0x7f080192;
    public static int meal_switch_track_color=0x7f080193;
    public static int meal_switch_track_selected=0x7f080194;
    public static int meal_switch_track_unselected=0x7f080195;
    public static int meal_tab_text_color=0x7f080196;
    private R$drawable() {
    }
}
