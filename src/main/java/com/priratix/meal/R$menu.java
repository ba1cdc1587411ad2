/*
 * Holds one menu resource ID as a static int field.
 */
package com.priratix.meal;

public final class R$menu {
    public static int meal_menu_daily_settlement=0x7f0f0000;
    private R$menu() {
    }
}
