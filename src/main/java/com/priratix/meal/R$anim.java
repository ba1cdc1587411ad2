/*
 * Holds int IDs for two animation resources as static fields.
 */
package com.priratix.meal;

public final class R$anim {
    public static int meal_anim_right_in=0x7f01002b;
    public static int meal_anim_right_out=0x7f01002c;
    private R$anim() {
    }
}
