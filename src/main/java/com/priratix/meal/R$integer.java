/*
 * Maps integer resource names to int IDs that are resolved with Resources.getInteger; the fields
 * are non-final statics, and the private constructor prevents instances.
 */
package com.priratix.meal;

public final class R$integer {
    /**
     * Two families share this class. meal_order_list_item_weiget_* runs from 0x7f0b0034 to
     * 0x7f0b003d, and meal_order_placed_item_weiget_* runs from 0x7f0b003e to 0x7f0b0043. Each
     * family has an _all entry alongside its other entries.
     */
    public static int meal_order_list_item_weiget_all=0x7f0b0034;
    public static int meal_order_list_item_weiget_date=0x7f0b0035;
    public static int meal_order_list_item_weiget_dishes_state=0x7f0b0036;
    public static int meal_order_list_item_weiget_id=0x7f0b0037;
    public static int meal_order_list_item_weiget_operate=0x7f0b0038;
    public static int meal_order_list_item_weiget_pay_state=0x7f0b0039;
    public static int meal_order_list_item_weiget_price=0x7f0b003a;
    public static int meal_order_list_item_weiget_product_quantity=0x7f0b003b;
    public static int meal_order_list_item_weiget_stock_state=0x7f0b003c;
    public static int meal_order_list_item_weiget_table=0x7f0b003d;
    public static int meal_order_placed_item_weiget_all=0x7f0b003e;
    public static int meal_order_placed_item_weiget_product_name=0x7f0b003f;
    public static int meal_order_placed_item_weiget_product_operate=0x7f0b0040;
    public static int meal_order_placed_item_weiget_product_price_total=0x7f0b0041;
    public static int meal_order_placed_item_weiget_product_price_unit=0x7f0b0042;
    public static int meal_order_placed_item_weiget_product_quantity=0x7f0b0043;
    private R$integer() {
    }
}
