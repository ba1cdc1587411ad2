/*
 * Holds the integer resource ID for the app's theme style.
 */
package com.priratix.meal.pos;

public final class R$style {
  public static int Theme_mealPosTheme=0x7f130277;

  private R$style() {
  }
}
