/*
 * Holds int IDs for mipmap image resources, read as static fields and resolved through the Android
 * Resources API.
 */
package com.priratix.meal;

public final class R$mipmap {
    public static int login_bg=0x7f10000b;
    public static int login_front=0x7f10000c;
    /**
     * This value skips one number after login_front (0x7f10000c to 0x7f10000e), so the IDs in this
     * class are not evenly spaced.
     */
    public static int login_ic_launcher=0x7f10000e;
    public static int login_qrcode=0x7f10000f;
    public static int login_qrcode2=0x7f100010;
    public static int meal_home_other_bg=0x7f100011;
    public static int meal_home_other_common=0x7f100012;
    public static int meal_home_other_customer=0x7f100013;
    public static int meal_home_other_dailysettlement=0x7f100014;
    public static int meal_home_other_data_sync=0x7f100015;
    public static int meal_home_other_settings=0x7f100016;
    private R$mipmap() {
    }
}
