/*
 * Shows the attached USB devices in a ListView and hands the tapped one back to the activity that
 * launched it. initView builds the adapter once from UsbDeviceList.list, so devices attached later
 * appear only when the view is built again. The tap listener reads mAdapter, which is set in
 * initView.
 */
package com.priratix.settings.printer

import android.app.Activity
import android.content.Intent
import android.hardware.usb.UsbDevice
import android.view.LayoutInflater
import android.widget.TextView
import com.priratix.commonlib.base.view.BaseFragment
import com.priratix.settings.R
import com.priratix.settings.databinding.CommonsettingsDeviceUsbBinding

/**
 * USB picker hosted by UsbDevicesNewActivity: lists the attached USB devices; a tapped row returns
 * its device name as "usb_name", with request_code and request_type from the launching intent.
 */
class UsbDevicesNewFragment : BaseFragment<CommonsettingsDeviceUsbBinding>() {

    /**
     * Read by position in the tap listener, so it must be set before any row can be tapped.
     */
    private lateinit var mAdapter: UsbDevicesAdapter

    override fun bindView(inflater: LayoutInflater): CommonsettingsDeviceUsbBinding =
        CommonsettingsDeviceUsbBinding.inflate(inflater)

    override fun initView() {
        val listView = mBinding.rootLayout.findViewById<android.widget.ListView>(R.id.lvUsbDevices)
        mAdapter = UsbDevicesAdapter(null, requireContext(), UsbDeviceList.list(requireContext()))
        listView.adapter = mAdapter
        // With an empty device list the ListView hides itself and shows tvNoUsbDevice in its
        // place.
        listView.emptyView = mBinding.rootLayout.findViewById<TextView>(R.id.tvNoUsbDevice)
    }

    override fun initListener() {
        val listView = mBinding.rootLayout.findViewById<android.widget.ListView>(R.id.lvUsbDevices)
        listView.setOnItemClickListener { _, _, position, _ ->
            val usbDevice = mAdapter.devices[position] as UsbDevice
            // The request codes come from the hosting activity's intent, not from fragment
            // arguments; absent ones go back as 0.
            val launching = requireActivity().intent
            val result = Intent().apply {
                putExtra("usb_name", usbDevice.deviceName)
                putExtra("request_code", launching.getIntExtra("request_code", 0))
                putExtra("request_type", launching.getIntExtra("request_type", 0))
            }
            requireActivity().setResult(Activity.RESULT_OK, result)
            requireActivity().finish()
        }
    }

    companion object {
        fun newInstance(): UsbDevicesNewFragment = UsbDevicesNewFragment()
    }
}
