/*
 * Empty type that Hilt_PrinterFragment casts its generated component to.
 */
package com.priratix.settings.printer;

public interface PrinterFragmentComponent {
}
