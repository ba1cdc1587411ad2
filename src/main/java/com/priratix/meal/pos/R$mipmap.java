/*
 * Holds the integer resource ID for the launcher icon mipmap.
 */
package com.priratix.meal.pos;

public final class R$mipmap {
  public static int ic_launcher=0x7f0f0008;

  private R$mipmap() {
  }
}
