/*
 * Holds four dimension resource identifiers as static ints. The private constructor keeps the
 * class from being instantiated.
 */
package com.priratix.commonbusiness;

public final class R$dimen {

    private R$dimen() {}

    public static int commonbusiness_dialog_width_stander = 2131165270;

    public static int commonbusiness_sp_big1 = 2131165271;

    public static int commonbusiness_sp_big4 = 2131165272;

    public static int commonbusiness_sp_big5 = 2131165273;
}
