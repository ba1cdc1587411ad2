/*
 * Routes a click to one of PrinterFragment's static handlers, chosen by the mode fixed at
 * construction, so one listener class serves several printer buttons.
 */
package com.priratix.settings.printer;

import android.view.View;

import androidx.annotation.NonNull;

public final class PrinterFragmentClickListener implements View.OnClickListener {
    public final int mode;
    public final PrinterFragment fragment;

    public PrinterFragmentClickListener(@NonNull PrinterFragment context, int type) {
        super();
        this.mode = type;
        this.fragment = context;
    }

    @Override
    public void onClick(View view) {
        // Modes 0, 4 and 5 pick the POS, kitchen and label printer; 1, 2 and 3 reset POS, kitchen
        // and label in that order; any other value, such as 6, runs the label printer test.
        switch (mode) {
            case 0:
                PrinterFragment.onPosPrinterClick(fragment, view);
                break;
            case 1:
                PrinterFragment.onPosPrinterReset(fragment, view);
                break;
            case 2:
                PrinterFragment.onKitchenPrinterReset(fragment, view);
                break;
            case 3:
                PrinterFragment.onLabelPrinterReset(fragment, view);
                break;
            case 4:
                PrinterFragment.onKitchenPrinterClick(fragment, view);
                break;
            case 5:
                PrinterFragment.onLabelPrinterClick(fragment, view);
                break;
            default:
                PrinterFragment.onLabelPrinterTest(fragment, view);
                break;
        }
    }
}
