/*
 * Lets the user pick a Bluetooth printer by listing bonded devices as "name\naddress" rows.
 * DeviceItemClickListener in mode 0 turns a tapped row back into an address and a name, and
 * returns them to the caller as the activity result. initView registers deviceReceiver for
 * found-device and discovery-finished broadcasts. It then loads the list right away, or, if
 * Bluetooth is off, asks the system to enable it with request code 2 and loads the list from
 * onActivityResult. onDestroy cancels discovery and unregisters the receiver.
 */
package com.priratix.settings.printer;

import android.Manifest;
import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.priratix.commonlib.base.view.BaseActivity;
import com.priratix.settings.R;
import com.priratix.settings.databinding.CommonsettingsDeviceBtBinding;

import java.util.Set;

public class BTDevicesActivity extends BaseActivity {
    public ListView pairedDeviceList=null;//配对蓝牙列表
    //声明一个蓝牙适配器
    public BluetoothAdapter bluetoothAdapter;
    /**
     * Rebuilt by each loadPairedDevices call; it holds plain String rows whose text
     * DeviceItemClickListener parses back into an address and a name.
     */
    public ArrayAdapter deviceListAdapter;
    // 用BroadcastReceiver来取得搜索结果
    public final BluetoothDiscoveryReceiver deviceReceiver=new BluetoothDiscoveryReceiver(this);
    /**
     * Mode 0 selects the Bluetooth branch of DeviceItemClickListener, which casts its activity to
     * BTDevicesActivity.
     */
    public final DeviceItemClickListener deviceClickListener=new DeviceItemClickListener(this,0);
    @Override
    public final ViewBinding bindView() {
        View view = getLayoutInflater().inflate(R.layout.commonsettings_device_bt, null, false);
        // missingId always holds the id checked last, so the exception names the first required
        // view that is absent; the scan button and the paired list must both exist before the
        // binding is built.
        int missingId = R.id.btBluetoothScan;
        if (ViewBindings.findChildViewById(view, missingId) != null) {
            missingId = R.id.lvPairedDevices;
            if (ViewBindings.findChildViewById(view, missingId) != null) {
                return new CommonsettingsDeviceBtBinding((CoordinatorLayout) view);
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
        return getString(R.string.str_bluetooth);
    }

    @Override
    public final void initView() {
        //配对设备列表控件
        pairedDeviceList=findViewById(R.id.lvPairedDevices);
        //搜索设备按钮
        Button btnSearchDevices = findViewById(R.id.btBluetoothScan);
        btnSearchDevices.setOnClickListener(new listeners.BluetoothScanClickListener(this, 2));
        //注册蓝牙广播接收器
        IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        // Registered before the adapter check and its early returns, so the receiver is registered
        // whichever way initView exits, matching the unregister in onDestroy.
        registerReceiver(deviceReceiver, filter);
        //获取蓝牙适配器
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // Without an adapter the list stays empty and bluetoothAdapter stays null, which onDestroy
        // checks before cancelling discovery.
        if (bluetoothAdapter == null) {
            //打印提示： 设备不支持蓝牙
            Toast.makeText(this,"Bluetooth is not supported by the device",Toast.LENGTH_SHORT).show();
            return;
        }
        //请求开启蓝牙
        if (!bluetoothAdapter.isEnabled()) {
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            // Request code 2 is the one onActivityResult matches; the list is loaded there only if
            // the user turns Bluetooth on.
            startActivityForResult(enableBtIntent, 2);
            return;
        }
        loadPairedDevices();
    }

    @Override
    public final void initListener() {

    }
    //获取配对设备列表
    @SuppressLint("MissingPermission")
    public final void loadPairedDevices() {
        // A fresh adapter per call means a repeat call replaces the rows instead of appending to
        // the old list.
        deviceListAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
        pairedDeviceList.setAdapter(deviceListAdapter);
        pairedDeviceList.setOnItemClickListener(deviceClickListener);
        //获取和本地蓝牙配对的设备列表
        Set<BluetoothDevice> pairedDevices = bluetoothAdapter.getBondedDevices();
        // The first row is the header text; DeviceItemClickListener ignores taps on it and on the
        // no-devices placeholder.
        deviceListAdapter.add(getString(R.string.str_title_pairedev));
        //如果配对设备大于0
        if (pairedDevices.size() > 0) {
            for (BluetoothDevice device : pairedDevices) {
                // Name, newline, then the 17-character MAC address, for example
                // "Printer\n00:11:22:33:44:55"; the click listener splits the row by taking the
                // last 17 characters.
                deviceListAdapter.add(device.getName() + "\n" + device.getAddress());
            }
        } else {
            String noDevices = getResources().getText(R.string.none_paired).toString();
            deviceListAdapter.add(noDevices);
        }
    }

    @Override
    @SuppressLint("MissingPermission")
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 2:
                // Any result other than RESULT_OK, including cancelling the system dialog, leaves
                // the list unloaded and shows a toast.
                if (resultCode == RESULT_OK) {
                    //成功打开了蓝牙则执行加载配对列表
                    loadPairedDevices();
                } else {
                    Toast.makeText(this, R.string.bluetooth_is_not_enabled,Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    @Override
    @SuppressLint("MissingPermission")
    public final void onDestroy() {
        super.onDestroy();
        //停止查找
        if (bluetoothAdapter != null) {
            // cancelDiscovery runs only when BLUETOOTH_SCAN is granted; without that permission it
            // is skipped and the receiver is still unregistered.
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED) {
                bluetoothAdapter.cancelDiscovery();
            }
        }
        if(deviceReceiver!=null)unregisterReceiver(deviceReceiver);
    }
}
