/*
 * Holds dimension resource IDs for login sizes and a scale of text sizes, each set once in the
 * static initializer when the class first loads.
 */
package com.priratix.login;

public final class R$dimen {
  public static int login_area_width;

  public static int login_item_height;

  public static int login_item_width;

  public static int sp_big1;

  public static int sp_big2;

  public static int sp_big3;

  public static int sp_big4;

  public static int sp_big5;

  public static int sp_big6;

  public static int sp_small;

  public static int sp_small1;

  public static int sp_small2;

  public static int sp_stander;

  private R$dimen() {
  }

  static {
    // These fields are not final, so they are not compile-time constants: each use reads the
    // current value, and none can serve as a switch case label.
    login_area_width = 2131165368;
    login_item_height = 2131165369;
    login_item_width = 2131165370;
    sp_big1 = 2131166030;
    sp_big2 = 2131166031;
    sp_big3 = 2131166032;
    sp_big4 = 2131166033;
    sp_big5 = 2131166034;
    sp_big6 = 2131166035;
    sp_small = 2131166036;
    sp_small1 = 2131166037;
    sp_small2 = 2131166038;
    sp_stander = 2131166039;
  }
}
