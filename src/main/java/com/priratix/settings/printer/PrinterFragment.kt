/*
 * Lets the user bind a connection path to each of three printer slots (cash, kitchen, label),
 * clear a slot, and send test or drawer-pulse commands. Tapping a slot stores that slot's MMKV key
 * in mType and opens a chooser for Bluetooth, Wi-Fi, USB or serial. The chosen device comes back
 * through onActivityResult or the Wi-Fi dialog callback, and both paths end in setPath. setPath
 * saves the path under mType, refreshes that slot's label and asks the view model to initialise
 * the printers again.
 */
package com.priratix.settings.printer

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.viewModels
import com.permissionx.guolindev.PermissionMediator
import com.priratix.commonbusiness.CommonConstants
import com.priratix.commonlib.ext.showToast
import com.priratix.commonlib.utils.MMKVUtil
import com.priratix.settings.R
import com.priratix.settings.databinding.CommonsettingsPrinterBinding
import com.priratix.settings.printer.dialog.WifiDialog
import connection.factory.ConnectionFactory
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PrinterFragment : Hilt_PrinterFragment<CommonsettingsPrinterBinding>() {
    private val mViewModel: PrinterViewModel by viewModels()

    /**
     * Holds the MMKV key of the slot being configured. It is assigned only when a slot is tapped
     * or reset, or when it is restored from saved state, and reading it before that throws.
     */
    private lateinit var mType: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restores the slot key so that a device result arriving after the fragment is recreated
        // is still saved to the right slot.
        savedInstanceState?.getString("printer_type")?.let { mType = it }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The guard is needed because mType stays unassigned until a slot is chosen, and reading
        // it then would throw.
        if (::mType.isInitialized) outState.putString("printer_type", mType)
    }

    override fun bindView(inflater: LayoutInflater): CommonsettingsPrinterBinding =
        CommonsettingsPrinterBinding.inflate(inflater)

    override fun initListener() {
    }

    override fun initView() {
        // Each label shows the stored path for its slot, or an empty string when nothing has been
        // saved yet.
        mBinding.cashPath.text = getPath("mvkey_pos_printer")
        mBinding.kitchenPath.text = getPath("mvkey_kitchen_printer")
        mBinding.labelPath.text = getPath("mvkey_label_printer")

        // 链接打印机
        mBinding.printerCash.setOnClickListener { onPosPrinterClick(it) }
        mBinding.printerKitchen.setOnClickListener { onKitchenPrinterClick(it) }
        mBinding.printerLabel.setOnClickListener { onLabelPrinterClick(it) }

        // 重置打印机
        mBinding.cashConn.setOnClickListener { onPosPrinterReset(it) }
        mBinding.kitchenConn.setOnClickListener { onKitchenPrinterReset(it) }
        mBinding.labelConn.setOnClickListener { onLabelPrinterReset(it) }

        // 发送按钮
        mBinding.cashSend.setOnClickListener { openCashDrawerA(it) }
        mBinding.kitchenSend.setOnClickListener { openCashDrawerB(it) }
        mBinding.labelSend.setOnClickListener { onLabelPrinterTest(it) }
    }

    private fun currencyType(): String = mType

    private fun getPath(key: String): String = MMKVUtil.getStringValue(key, "")

    /**
     * Saves the value under the current mType key, so mType must be assigned first. An empty value
     * clears the slot, and a key outside the three cases is still saved but updates no label.
     */
    private fun setPath(value: String) {
        MMKVUtil.saveValue(currencyType(), value)
        when (currencyType()) {
            "mvkey_pos_printer" -> {
                mBinding.cashPath.text = value
            }
            "mvkey_kitchen_printer" -> {
                mBinding.kitchenPath.text = value
            }
            "mvkey_label_printer" -> {
                mBinding.labelPath.text = value
            }
        }
        mViewModel.initPrinter()
    }

    private fun showDeviceDialog(type: String) {
        // Records the slot before the dialog opens, so the asynchronous result knows which key to
        // write.
        mType = type
        AlertDialog.Builder(requireContext())
            .setItems(resources.getStringArray(R.array.str_interf_type)) { _, which ->
                when (which) {
                    0 -> jumpBTDevicesActivity()
                    1 -> {
                        mWifiDialog = WifiDialog.newInstance()
                        mWifiDialog.setOnCallBack(this::setResultForWifi)
                        mWifiDialog.show(childFragmentManager, WifiDialog::class.java.name)
                    }
                    2 -> startActivityForResult(Intent(requireContext(), UsbDevicesActivity::class.java), 2)
                    3 -> startActivityForResult(Intent(requireContext(), SerialDevicesActivity::class.java), 3)
                }
            }
            .show()
    }

    private fun jumpBTDevicesActivity() {
        // The Bluetooth picker opens only when the permission request reports that all requested
        // permissions were granted. Otherwise nothing happens.
        PermissionMediator(this)
            .permissions(CommonConstants.needRequestBluetoothPermission())
            .request { granted, _, _ ->
                if (granted) startActivityForResult(Intent(requireContext(), BTDevicesActivity::class.java), 0)
            }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled pickers leave the slot unchanged.
        if (resultCode != Activity.RESULT_OK) return
        val resultValue = when (requestCode) {
            0 -> {
                "BT:/" + data?.getStringExtra("address")
            }
            2 -> {
                "USB:/" + data?.getStringExtra("usb_name")
            }
            3 -> {
                "SERIAL:/" + data?.getStringExtra("path") + ":" + data?.getIntExtra("baudrate", 0)
            }
            else -> return
        }
        setPath(resultValue)
    }

    private lateinit var mWifiDialog: WifiDialog

    fun setResultForWifi(text: String, text1: String) {
        // The two dialog values are joined by a colon, so "A" and "B" give "WIFI:/A:B".
        val resultValue = "WIFI:/$text:$text1"
        showToast(resultValue)
        setPath(resultValue)
    }

    private fun onPosPrinterClick(view: View) {
        showDeviceDialog("mvkey_pos_printer")
    }

    private fun onKitchenPrinterClick(view: View) {
        showDeviceDialog("mvkey_kitchen_printer")
    }

    private fun onLabelPrinterClick(view: View) {
        showDeviceDialog("mvkey_label_printer")
    }

    private fun onPosPrinterReset(view: View) {
        // A reset selects the slot and then stores an empty path, which also blanks that slot's
        // label.
        mType = "mvkey_pos_printer"
        setPath("")
    }

    private fun onKitchenPrinterReset(view: View) {
        mType = "mvkey_kitchen_printer"
        setPath("")
    }

    private fun onLabelPrinterReset(view: View) {
        mType = "mvkey_label_printer"
        setPath("")
    }

    private fun onLabelPrinterTest(view: View) {
        mViewModel.testLabelPrinter()
    }

    private fun openCashDrawerA(view: View) {
        // Returns silently when there is no primary channel. Otherwise it writes an ESC/POS
        // sequence that initialises the printer, feeds three lines and sends a drawer pulse.
        val channel = ConnectionFactory.getInstance().primaryChannel ?: return
        val command = EscCommand()
        command.addInitializePrinter()
        command.addPrintAndFeedLines(3)
        command.addGeneratePulse()
        channel.write(command.command)
    }

    private fun openCashDrawerB(view: View) {
        // Sends the same sequence as openCashDrawerA, except that it goes to the secondary channel
        // and calls connect before writing.
        val channel = ConnectionFactory.getInstance().secondaryChannel ?: return
        val command = EscCommand()
        command.addInitializePrinter()
        command.addPrintAndFeedLines(3)
        command.addGeneratePulse()
        channel.connect()
        channel.write(command.command)
    }
}
