/*
 * Holds one color resource ID, set in a static block when the class loads.
 */
package com.priratix.login;

public final class R$color {
  public static int login_tab_text_color;
  private R$color() { }
  static {
    login_tab_text_color = 0x7f0600cb;
  }
}
