package com.priratix.settings.printer;

/**
 * Empty. Hilt_PrinterListFragment casts its generated component to this type.
 */
public interface PrinterListFragmentComponent {
}
