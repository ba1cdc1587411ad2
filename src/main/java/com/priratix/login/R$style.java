/*
 * Holds style resource IDs for the login theme, edit text, checkbox, radio button and tab layout
 * styles, set once in a static block when the class loads.
 */
package com.priratix.login;

public final class R$style {
  public static int login_appTheme;

  public static int login_item_et;

  public static int login_net_config_item_cb;

  public static int login_net_config_item_rb;

  public static int login_tablayout;

  public static int login_tablayout_tv;

  private R$style() {
  }

  static {
    login_appTheme = 2131952751;
    login_item_et = 2131952752;
    login_net_config_item_cb = 2131952753;
    login_net_config_item_rb = 2131952754;
    login_tablayout = 2131952755;
    login_tablayout_tv = 2131952756;
  }
}
