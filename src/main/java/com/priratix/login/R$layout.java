/*
 * Holds layout resource IDs for the banner, login, network setup and splash screens, set in a
 * static block.
 */
package com.priratix.login;

public final class R$layout {
  public static int login_banner_display;

  public static int login_fragment_login;

  public static int login_fragment_netconfig;

  public static int login_fragment_splash;

  private R$layout() {
  }

  static {
    login_banner_display = 2131492951;
    login_fragment_login = 2131492952;
    login_fragment_netconfig = 2131492953;
    login_fragment_splash = 2131492954;
  }
}
