/*
 * Holds one array resource ID; the private constructor blocks instantiation.
 */
package com.priratix.meal;

public final class R$array {
    public static int meal_array_search_type=0x7f030006;
    private R$array() {
    }
}
