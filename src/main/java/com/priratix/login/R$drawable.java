/*
 * Holds drawable resource IDs for login images and shapes, set in the static initializer; the
 * private constructor means the fields are only ever read statically.
 */
package com.priratix.login;

public final class R$drawable {
  public static int login_front;

  public static int login_ic_about;

  public static int login_ic_desktop;

  public static int login_ic_logo;

  public static int login_ic_mark;

  public static int login_ic_version_bg;

  public static int login_shape_area_bg;

  public static int login_shape_grey_stroke;

  private R$drawable() {
  }

  static {
    login_front = 2131230987;
    login_ic_about = 2131230988;
    login_ic_desktop = 2131230989;
    login_ic_logo = 2131230990;
    login_ic_mark = 2131230991;
    login_ic_version_bg = 2131230992;
    login_shape_area_bg = 2131230993;
    login_shape_grey_stroke = 2131230994;
  }
}
