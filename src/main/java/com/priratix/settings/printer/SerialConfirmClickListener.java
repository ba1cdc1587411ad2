package com.priratix.settings.printer;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * The confirm button of SerialDevicesActivity: hands back the chosen port and baud rate, with
 * request_code and request_type from the launching intent.
 */
public final class SerialConfirmClickListener implements View.OnClickListener {
    public final SerialDevicesActivity activity;

    public SerialConfirmClickListener(SerialDevicesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.putExtra("path", activity.selectedSerialPath);
        intent.putExtra("baudrate", activity.selectedBaudrate);
        intent.putExtra("request_code", activity.getIntent().getIntExtra("request_code", 0));
        intent.putExtra("request_type", activity.getIntent().getIntExtra("request_type", 0));
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
