package com.priratix.settings.printer;

/**
 * Hilt_PrinterListFragment casts its generated component to this type and has it set the
 * fragment's injected fields (storeRepository).
 */
public interface PrinterListFragmentComponent {
    void injectPrinterListFragment(PrinterListFragment fragment);
}
