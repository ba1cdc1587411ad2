/*
 * Maps dimension resource names to int IDs that callers pass to Resources methods such as
 * getDimensionPixelSize to get sizes at run time. The fields are public, static and not final, so
 * they are not compile-time constants and cannot be switch case labels. The private constructor
 * leaves static access as the only way to use the class.
 */
package com.priratix.meal;

public final class R$dimen {
    /**
     * The 28 values here start at 0x7f07025d and rise by one per field in listed order, ending at
     * 0x7f070278 for meal_title_widget_height.
     */
    public static int meal_choose_customer_height=0x7f07025d;
    public static int meal_choose_product_category_min_height=0x7f07025e;
    public static int meal_choose_table_room_min_height=0x7f07025f;
    public static int meal_choose_table_title_margin_start=0x7f070260;
    public static int meal_customer_info_button_min_width=0x7f070261;
    public static int meal_customer_info_item_min_height=0x7f070262;
    public static int meal_data_sync_switch_size=0x7f070263;
    public static int meal_order_list_item_iv_height=0x7f070264;
    public static int meal_order_list_item_min_height=0x7f070265;
    public static int meal_order_list_item_padding_start=0x7f070266;
    public static int meal_order_list_operate_width=0x7f070267;
    public static int meal_order_operate_height=0x7f070268;
    public static int meal_order_placed_item_padding_start=0x7f070269;
    /**
     * Percent height and percent width are separate IDs at 0x7f07026a and 0x7f07026b, so reading
     * one does not give the other.
     */
    public static int meal_other_item_percent_height=0x7f07026a;
    public static int meal_other_item_percent_width=0x7f07026b;
    public static int meal_other_store_width=0x7f07026c;
    public static int meal_pay_font_size=0x7f07026d;
    public static int meal_pay_min_width=0x7f07026e;
    public static int meal_search_margin=0x7f07026f;
    public static int meal_shopping_cart_item_icon=0x7f070270;
    public static int meal_shopping_cart_item_min_height=0x7f070271;
    public static int meal_shopping_cart_item_number_min_width=0x7f070272;
    public static int meal_shopping_cart_item_number_size=0x7f070273;
    public static int meal_shopping_cart_width=0x7f070274;
    public static int meal_title_bar_icon_size=0x7f070275;
    public static int meal_title_height=0x7f070276;
    public static int meal_title_horizontal_margin=0x7f070277;
    public static int meal_title_widget_height=0x7f070278;
    private R$dimen() {
    }
}
