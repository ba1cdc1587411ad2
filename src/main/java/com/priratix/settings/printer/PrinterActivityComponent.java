/*
 * Empty type that Hilt_PrinterActivity casts its generated component to.
 */
package com.priratix.settings.printer;

public interface PrinterActivityComponent {
}
