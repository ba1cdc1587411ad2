/*
 * Copies a spinner selection into SerialDevicesActivity's fields: mode 0 is for the baud rate
 * spinner, any other mode for the serial path spinner.
 */
package com.priratix.settings.printer;

import android.view.View;
import android.widget.AdapterView;

import androidx.annotation.NonNull;

public final class SerialSelectionListener implements AdapterView.OnItemSelectedListener {
    public final int mode;
    public final SerialDevicesActivity activity;
    @Override // android.widget.AdapterView.OnItemSelectedListener
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        switch(mode) {
            case 0:
                // Example: position 2 of a list whose third entry is "9600" sets selectedBaudrate
                // to 9600; a non-numeric entry makes parseInt throw.
                activity.selectedBaudrate = Integer.parseInt(activity.baudrateValues[position]);
                break;
            default:
                // With a null path array the spinner holds only the placeholder, so selecting it
                // leaves selectedSerialPath unchanged.
                if (activity.serialPortPaths!= null) {
                    activity.selectedSerialPath =  activity.serialPortPaths[position];
                }
                break;
        }
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public void onNothingSelected(AdapterView<?> parent) {

    }

    public SerialSelectionListener(@NonNull SerialDevicesActivity context, int type) {
        super();
        this.mode=type;
        this.activity = context;
    }
}
