/*
 * Click listener for a printer list row that keeps that row's PrinterData and passes it to
 * PrinterListFragment's static handlers.
 */
package com.priratix.settings.printer;

import android.view.View;

import com.priratix.commonbusiness.print.PrinterData;

public final class PrinterListClickListener implements View.OnClickListener {
    public final int mode;
    public final PrinterListFragment fragment;
    public final PrinterData data;
    public PrinterListClickListener(PrinterListFragment printerListFragment, PrinterData printerData, int type) {
        super();
        this.mode = type;
        this.fragment = printerListFragment;
        this.data = printerData;
    }

    @Override
    public void onClick(View view) {
        // Mode 0 resets the row's printer; any other value tests it.
        switch (mode) {
            case 0:
                PrinterListFragment.onResetPrinterClick(fragment, data, view);
                break;
            default:
                PrinterListFragment.onTestPrinterClick(fragment, data, view);
                break;
        }
    }
}
