/*
 * Maps each drawable resource name in this module to the integer identifier that Android resource
 * calls accept, such as Context.getDrawable or ImageView.setImageResource. Fields are sorted by
 * name, and their values rise in the same order. The fields are not final, so the compiler does
 * not inline them as constants, and they cannot serve as switch case labels.
 */
package com.priratix.commonbusiness;

public final class R$drawable {

    private R$drawable() {}

    /**
     * closed, closed2 and closed3 hold the consecutive values 2131230851 to 2131230853, just ahead
     * of the commonbusiness_ group, which continues from 2131230854.
     */
    public static int closed = 2131230851;

    public static int closed2 = 2131230852;

    public static int closed3 = 2131230853;

    public static int commonbusiness_checked = 2131230854;

    public static int commonbusiness_closed = 2131230855;

    public static int commonbusiness_img_balance = 2131230856;

    public static int commonbusiness_img_email = 2131230857;

    public static int commonbusiness_img_phone = 2131230858;

    public static int commonbusiness_img_user = 2131230859;

    public static int commonbusiness_selector_btn_pay = 2131230860;

    public static int commonbusiness_selector_keyboard_bg = 2131230861;

    public static int commonbusiness_selector_meal_icon = 2131230862;

    public static int commonbusiness_shape_dialog_discount_bg = 2131230863;

    public static int commonbusiness_shape_dialog_discount_et_bg = 2131230864;

    /**
     * Values jump here from 2131230864 to 2131230934, so no identifier may be computed by adding
     * an offset to another.
     */
    public static int edit = 2131230934;

    /**
     * The hb_cny_ fields are ordered as text, not by their numeric suffix: hb_cny_10 and
     * hb_cny_100 come before hb_cny_20, and hb_cny_5 falls between hb_cny_20 and hb_cny_50.
     */
    public static int hb_cny_1 = 2131230935;

    public static int hb_cny_10 = 2131230936;

    public static int hb_cny_100 = 2131230937;

    public static int hb_cny_20 = 2131230938;

    public static int hb_cny_5 = 2131230939;

    public static int hb_cny_50 = 2131230940;

    public static int hb_huf_20000 = 2131230941;

    public static int ic_auth = 2131230943;

    public static int ic_avatar = 2131230944;

    public static int ic_max_checked = 2131230951;

    public static int k_money = 2131230957;

    public static int k_pay = 2131230958;

    public static int k_print = 2131230959;

    public static int k_rece = 2131230960;

    /**
     * The 26 lang_ fields run without gaps from 2131230961 to 2131230986. lang_en is the only one
     * whose name has a single part after the prefix.
     */
    public static int lang_ba_ba = 2131230961;

    public static int lang_bg_bg = 2131230962;

    public static int lang_cs_cz = 2131230963;

    public static int lang_cz_cz = 2131230964;

    public static int lang_de_de = 2131230965;

    public static int lang_en = 2131230966;

    public static int lang_en_gb = 2131230967;

    public static int lang_en_us = 2131230968;

    public static int lang_es_es = 2131230969;

    public static int lang_fr_fr = 2131230970;

    public static int lang_gr_gr = 2131230971;

    public static int lang_hr_hr = 2131230972;

    public static int lang_hu_hu = 2131230973;

    public static int lang_it_it = 2131230974;

    public static int lang_ko_kr = 2131230975;

    public static int lang_lt_lt = 2131230976;

    public static int lang_pl_pl = 2131230977;

    public static int lang_pt_pt = 2131230978;

    public static int lang_ro_ro = 2131230979;

    public static int lang_ru_ru = 2131230980;

    public static int lang_sk_sk = 2131230981;

    public static int lang_sl_si = 2131230982;

    public static int lang_sr_rs = 2131230983;

    public static int lang_uk_ua = 2131230984;

    public static int lang_vi_vn = 2131230985;

    public static int lang_zh_cn = 2131230986;

    /**
     * minus_d follows lang_zh_cn with a gap of 141, another break in the sequence.
     */
    public static int minus_d = 2131231127;

    /**
     * The eight pay_ fields take the consecutive values 2131231178 to 2131231185.
     */
    public static int pay_alipay = 2131231178;

    public static int pay_cash = 2131231179;

    public static int pay_credit = 2131231180;

    public static int pay_debit = 2131231181;

    public static int pay_pix = 2131231182;

    public static int pay_vip = 2131231183;

    public static int pay_voucher = 2131231184;

    public static int pay_wxpay = 2131231185;

    public static int send = 2131231191;

    public static int shop_retail0 = 2131231192;

    public static int shop_retail1 = 2131231193;

    public static int theme_moon_night = 2131231195;

    public static int theme_sun = 2131231196;
}
