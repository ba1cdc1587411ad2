/*
 * Holds view identifiers that findViewById and view binding use to locate widgets inside inflated
 * layouts. The binding classes in this module look up rvAreaList, etInput, rvLanguageList and
 * ivPreview by these names. If a layout lacks the matching id, that lookup returns null.
 */
package com.priratix.commonbusiness;

public final class R$id {

    private R$id() {}

    public static int btn_discount = 2131296371;

    public static int cb_print = 2131296390;

    public static int et = 2131296485;

    public static int etInput = 2131296489;

    public static int frameLayout = 2131296526;

    public static int iv = 2131296570;

    public static int ivLangChecked = 2131296579;

    public static int ivLangIcon = 2131296580;

    public static int ivPreview = 2131296584;

    public static int keyboard_view = 2131296601;

    public static int loadLayout = 2131296647;

    public static int refreshLayout = 2131296810;

    public static int rvAreaList = 2131296828;

    public static int rvLanguageList = 2131296833;

    public static int rvList = 2131296834;

    public static int tvAreaCode = 2131296983;

    public static int tvAreaName = 2131296984;

    public static int tvLangText = 2131297018;

    /**
     * Values keep rising across the change from camelCase to tv_ names, from 2131297018 for
     * tvLangText to 2131297123 here.
     */
    public static int tv_app_name = 2131297123;

    public static int tv_store = 2131297137;

    public static int tv_symbol = 2131297138;

    public static int tv_times = 2131297139;

    public static int tv_unit = 2131297140;
}
