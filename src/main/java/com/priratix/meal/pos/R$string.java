/*
 * Integer resource IDs for the app name, company name and company URL strings.
 */
package com.priratix.meal.pos;

public final class R$string {
  public static int app_name=0x7f12001c;
  public static int company_name=0x7f1200c7;
  public static int company_url=0x7f1200c8;

  private R$string() {
  }
}
