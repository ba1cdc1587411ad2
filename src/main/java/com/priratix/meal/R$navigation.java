/*
 * Holds one navigation-graph resource ID as a static int field.
 */
package com.priratix.meal;

public final class R$navigation {
    public static int meal_navigation_choose_table=0x7f110000;
    private R$navigation() {
    }
}
