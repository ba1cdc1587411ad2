/*
 * Holds string resource IDs for login labels, prompts and error messages, each set once in the
 * static initializer.
 */
package com.priratix.login;

public final class R$string {
  public static int login_account;

  public static int login_app_name;

  public static int login_can_not_empty;

  public static int login_code;

  public static int login_in;

  public static int login_net_config;

  public static int login_not_find_area;

  public static int login_not_find_meal;

  public static int login_not_net;

  public static int login_not_valid_store;

  public static int login_offline_login_max;

  public static int login_offline_login_max_tips;

  public static int login_password_not_empty;

  public static int login_pwd;

  public static int login_pwd_remember;

  public static int login_read_agreement_privacy;

  public static int login_read_agreement_privacy_policy;

  public static int login_scan_login;

  public static int login_str_copyright;

  public static int login_username_not_empty;

  private R$string() {
  }

  static {
    // Non-final fields, so callers read these IDs at run time rather than having them inlined as
    // constants; code that needs text should pass the field to a resource lookup, never a literal
    // number.
    login_account = 2131886297;
    login_app_name = 2131886298;
    login_can_not_empty = 2131886299;
    login_code = 2131886300;
    login_in = 2131886301;
    login_net_config = 2131886302;
    login_not_find_area = 2131886303;
    login_not_find_meal = 2131886304;
    login_not_net = 2131886305;
    login_not_valid_store = 2131886306;
    login_offline_login_max = 2131886307;
    login_offline_login_max_tips = 2131886308;
    login_password_not_empty = 2131886309;
    login_pwd = 2131886310;
    login_pwd_remember = 2131886311;
    login_read_agreement_privacy = 2131886312;
    login_read_agreement_privacy_policy = 2131886313;
    login_scan_login = 2131886314;
    login_str_copyright = 2131886315;
    login_username_not_empty = 2131886316;
  }
}
