/*
 * Holds mipmap resource IDs for login images, set once when the class loads.
 */
package com.priratix.login;

public final class R$mipmap {
  public static int login_ic_bg;

  public static int login_ic_launcher;

  public static int login_qrcode;

  public static int login_qrcode2;

  private R$mipmap() {
  }

  static {
    login_ic_bg = 2131689485;
    login_ic_launcher = 2131689486;
    login_qrcode = 2131689487;
    login_qrcode2 = 2131689488;
  }
}
