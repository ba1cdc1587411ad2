/*
 * Holds view ID fields for the login and network setup screens, covering buttons, edit texts,
 * radio buttons and groups, a tab layout, and image and text views, all set in the static
 * initializer.
 */
package com.priratix.login;

public final class R$id {
  public static int btnSave;

  public static int btn_login;

  public static int coordinator;

  public static int et_email;

  public static int et_pwd;

  public static int et_username;

  public static int image;

  public static int iv_about2;

  public static int iv_desktop;

  public static int iv_lang;

  public static int iv_log;

  public static int iv_logo;

  public static int rbNetOffical;

  public static int rbNetTest;

  public static int rb_email;

  public static int rb_phone;

  public static int rb_remember;

  public static int rgNetConfig;

  public static int rgType;

  public static int tlType;

  public static int tvAppName;

  public static int tvAppUrl;

  public static int tvCompanyInfo;

  public static int tv_app_name;

  public static int tv_area;

  public static int tv_screen_info;

  public static int tv_version;

  public static int vDivider;

  private R$id() {
  }

  static {
    // Because the fields are not final, use sites read these values at run time instead of copies
    // fixed at compile time, and cannot use them as switch case labels; views should be looked up
    // through the fields, never by their literal numbers.
    btnSave = 2131296366;
    btn_login = 2131296372;
    coordinator = 2131296433;
    et_email = 2131296494;
    et_pwd = 2131296495;
    et_username = 2131296496;
    image = 2131296561;
    iv_about2 = 2131296590;
    iv_desktop = 2131296593;
    iv_lang = 2131296595;
    iv_log = 2131296596;
    iv_logo = 2131296597;
    rbNetOffical = 2131296800;
    rbNetTest = 2131296801;
    rb_email = 2131296806;
    rb_phone = 2131296807;
    rb_remember = 2131296808;
    rgNetConfig = 2131296813;
    rgType = 2131296816;
    tlType = 2131296958;
    tvAppName = 2131296981;
    tvAppUrl = 2131296982;
    tvCompanyInfo = 2131296993;
    tv_app_name = 2131297123;
    tv_area = 2131297124;
    tv_screen_info = 2131297136;
    tv_version = 2131297141;
    vDivider = 2131297147;
  }
}
