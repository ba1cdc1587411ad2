/*
 * Integer resource IDs for the backup and data-extraction rule XML files.
 */
package com.priratix.meal.pos;

public final class R$xml {
  public static int backup_rules=0x7f150000;
  public static int data_extraction_rules=0x7f150005;

  private R$xml() {
  }
}
