/*
 * Shows the USB device fragment in a screen whose title bar is visible and displays the USB string
 * resource.
 */
package com.priratix.settings.printer

import com.priratix.commonlib.base.view.BaseFragmentActivity
import com.priratix.settings.R

class UsbDevicesNewActivity : BaseFragmentActivity<UsbDevicesNewFragment>() {

    override fun initFragment(): UsbDevicesNewFragment {
        return UsbDevicesNewFragment.newInstance()
    }

    override fun setTitleContent(): String {
        return getString(R.string.str_usb)
    }

    override fun showTitleBar(): Boolean {
        return true
    }
}
