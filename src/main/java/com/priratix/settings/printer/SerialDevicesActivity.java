/*
 * Serial port picker. initView reads the baud rate list from resources and the serial port files
 * from SerialPortManager, building two arrays, display names and absolute paths, and shows them in
 * two spinners. SerialSelectionListener writes each chosen position back into selectedBaudrate and
 * selectedSerialPath. The confirm button's SerialConfirmClickListener is handed the activity.
 * Names and paths come from separate walks over the devices, so a spinner position maps to a path
 * only while both walks see the same files in the same order.
 */
package com.priratix.settings.printer;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.priratix.commonlib.base.view.BaseActivity;
import com.priratix.settings.R;
import com.priratix.settings.databinding.CommonsettingsDialogSerialportBinding;

import java.io.File;
import java.io.IOException;
import java.util.Vector;

import serialport.SerialPortDevice;
import serialport.SerialPortManager;

/**
 * 串口设备配置界面
 */
public class SerialDevicesActivity extends BaseActivity {
    public Spinner serialPathSpinner;
    public Spinner baudrateSpinner;
    public Button confirmButton;
    /**
     * Set by SerialSelectionListener; stays null until a path is selected, and also while
     * serialPortPaths is null.
     */
    public String selectedSerialPath;
    /**
     * Parsed from the selected arr_baudrate entry; stays 0 until a rate is selected.
     */
    public int selectedBaudrate;
    public static final int INITIAL_VALUE = 0;

    public SerialPortManager serialPortManager;
    /**
     * Same resource and order as the baud rate spinner's items, so a spinner position indexes it
     * directly.
     */
    public String[] baudrateValues;
    public String[] serialPortNames;
    public String[] serialPortPaths;

    @Override
    public final ViewBinding bindView() {
        View view = getLayoutInflater().inflate(R.layout.commonsettings_dialog_serialport, null, false);
        // missingId ends on the id checked last, so the exception names the first absent view
        // among the confirm button, the baud rate spinner and the path spinner.
        int missingId = R.id.btn_confirm;
        if (ViewBindings.findChildViewById(view, missingId) != null) {
            missingId = R.id.sp_baudrate;
            if (ViewBindings.findChildViewById(view, missingId) != null) {
                missingId = R.id.sp_serialport_path;
                if (ViewBindings.findChildViewById(view, missingId) != null) {
                    return new CommonsettingsDialogSerialportBinding((LinearLayout) view);
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final boolean showTitleBar() {
        return true;
    }

    @Override
    public final String setTitleContent() {
        return "";
    }

    @Override
    public final void initView() {
        //加载波特率值
        String[] baudrateValues = getResources().getStringArray(R.array.arr_baudrate);
        this.baudrateValues = baudrateValues;

        // Serial port lookup
        serialPortManager = new SerialPortManager();

        // Collect serial port names; a device without a file list leaves none at all
        String[] serialPortNames = null;
        Vector<String> names = new Vector<String>();
        collectNames:
        {
            try {
                for (SerialPortDevice device : serialPortManager.getDevices()) {
                    Vector<File> files = device.getFiles();
                    // A device with no file list jumps past toArray, leaving serialPortNames null
                    // and dropping names already collected, so the spinner shows the
                    // no-serial-port entry.
                    if (files == null) break collectNames;
                    for (File file : files)
                        names.add(String.format("%s (%s)", file.getName(), device.name));
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            serialPortNames = names.toArray(new String[names.size()]);
        }
        this.serialPortNames = serialPortNames;

        // 获取设备串口路径
        String[] serialPortPaths = null;
        Vector<String> paths = new Vector<String>();
        collectPaths:
        {
            try {
                // Same walk as for the names, so index i here is the path of the file shown at
                // index i in the name spinner.
                for (SerialPortDevice device : serialPortManager.getDevices()) {
                    Vector<File> files = device.getFiles();
                    // Breaks the same way as the names loop, leaving serialPortPaths null.
                    if (files == null) break collectPaths;
                    for (File file : files)
                        paths.add(file.getAbsolutePath());
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            serialPortPaths = paths.toArray(new String[paths.size()]);
        }
        this.serialPortPaths = serialPortPaths;

        /* 初始化Spinner (串口地址选项) */
        serialPathSpinner = findViewById(R.id.sp_serialport_path);
        //创建一个ArrayAdapter适配器用于存放下拉子项内容
        ArrayAdapter<String> serialAdapter;
        // Only a null array gets the placeholder; an empty array, when no device lists any files,
        // gives an empty spinner.
        if (this.serialPortNames != null) {
            serialAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, this.serialPortNames);
        } else {
            // 一个串口设备都没有
            serialAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,
                    new String[]{getString(R.string.str_no_serial_port)});
        }
        serialPathSpinner.setAdapter(serialAdapter);

        /* 初始化Spinner (波特率选项) */
        baudrateSpinner = findViewById(R.id.sp_baudrate);
        // Loads arr_baudrate again instead of reusing baudrateValues, but from the same resource,
        // so positions line up.
        ArrayAdapter<String> baudrateAdapter = new ArrayAdapter<String>(
                this,
                android.R.layout.simple_list_item_1,
                getResources().getStringArray(R.array.arr_baudrate));
        baudrateSpinner.setAdapter(baudrateAdapter);

        // 确定按钮
        confirmButton = findViewById(R.id.btn_confirm);
    }

    @Override
    public final void initListener() {
        baudrateSpinner.setOnItemSelectedListener(new SerialSelectionListener(this, 0));
        serialPathSpinner.setOnItemSelectedListener(new SerialSelectionListener(this, 1));
        confirmButton.setOnClickListener(new SerialConfirmClickListener(this));
    }
}
