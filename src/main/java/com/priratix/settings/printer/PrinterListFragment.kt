/*
 * Shows five fixed printer slots (ids 1 to 5), each with the path saved for it in the local
 * printer table, followed by one extra row with id -1 that works as a reconnect button. Tapping a
 * slot opens a chooser of interface types. The Bluetooth, USB and serial choices start an activity
 * through mLauncher, and its result becomes a path string. The WiFi choice gets its path from a
 * dialog callback instead. Both routes end in mViewModel.setPrinterPath, and the view model's
 * refresh LiveData then calls onFirstVisible, which reloads all rows from the database.
 */
package com.priratix.settings.printer

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.paging.PagingSource
import androidx.recyclerview.widget.DiffUtil
import com.permissionx.guolindev.PermissionMediator
import com.priratix.commonbusiness.COMMON_ALL_PAGING_CONFIG
import com.priratix.commonbusiness.CommonConstants
import com.priratix.commonbusiness.list.CommonListFragment
import com.priratix.commonbusiness.list.CommonListSourceData
import com.priratix.commonbusiness.list.pagingsource.CommonListPagingSource
import com.priratix.commonbusiness.print.PrinterData
import com.priratix.commonbusiness.repository.CommonStoreRepository
import com.priratix.commonlib.base.BaseApplication
import com.priratix.commonlib.ext.observe
import com.priratix.settings.R
import com.priratix.settings.databinding.CommonsettingsItemPrinterBinding
import com.priratix.settings.printer.dialog.WifiDialog
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class PrinterListFragment :
    Hilt_PrinterListFragment<PrinterData, CommonsettingsItemPrinterBinding>(
        CommonsettingsItemPrinterBinding::inflate
    ) {

    /**
     * Used only inside loadData, to read the saved path for each slot.
     */
    @Inject
    lateinit var storeRepository: CommonStoreRepository
    override fun getDiffCallBack(): DiffUtil.ItemCallback<PrinterData> = PrinterData.diffCallBack
    private val mViewModel: PrinterViewModel by viewModels()
    /**
     * Kept so that showWifiDialog can refuse to open a second copy while one is still added.
     */
    private var mWifiDialog: WifiDialog? = null

    companion object {
        /**
         * Sent as the REQUEST_TYPE extra and read back in the mLauncher callback, where the value
         * picks the path prefix.
         */
        private const val TYPE_BT = 1
        private const val TYPE_USB = 2
        private const val TYPE_SP = 3
        /**
         * Extra keys. REQUEST_ID carries the slot id, and the result is applied only when that id
         * comes back greater than 0.
         */
        const val REQUEST_ID = "request_code"
        const val REQUEST_TYPE = "request_type"
        fun newInstance(): PrinterListFragment {
            return PrinterListFragment()
        }
    }

    override fun onBindHolder(
        holder: CommonsettingsItemPrinterBinding,
        data: PrinterData,
        position: Int
    ) {
        holder.apply {

            tvPrinterName.text = data.name
            cashPath.text = data.path
            tvPrinterDesc.text = data.desc

            // Id -1 marks the row appended at the end of loadData, not a stored printer.
            val isAddButton = data.id == -1

            // Invisible rather than gone, so the reconnect row keeps the same layout space while
            // only its reconnect label shows.
            tvPrinterName.isInvisible = isAddButton
            cashPath.isInvisible = isAddButton
            tvPrinterDesc.isInvisible = isAddButton
            cashConn.isInvisible = isAddButton
            cashSend.isInvisible = isAddButton

            //打印机重连
            tvOneKeyReConnect.isVisible = isAddButton

            cashConn.setOnClickListener {
                // Passes an empty path for this slot to the view model.
                mViewModel.setPrinterPath(data.id, "")
            }

            cashSend.setOnClickListener {
                mViewModel.testPrinter(data)
            }

            // A whole-row tap on the reconnect row asks the view model to reconnect. Any other row
            // opens the interface chooser.
            clItem.setOnClickListener {
                if (isAddButton)
                    mViewModel.onReconnectPrinter()
                else
                    showDeviceDialog(data)
            }

        }
    }

    private fun showDeviceDialog(data: PrinterData) {
        // The chosen index is matched by position, so the string array must list Bluetooth, WiFi,
        // USB and serial in that order for the labels to fit the cases.
        AlertDialog.Builder(requireContext())
            .setItems(resources.getStringArray(R.array.str_interf_type)) { _, which ->
                when (which) {
                    0 -> {
                        jumpBTDevicesActivity(data)
                    }
                    1 -> {
                        showWifiDialog(data)
                    }
                    2 -> {
                        val intent = Intent(requireContext(), UsbDevicesNewActivity::class.java).apply {
                            putExtra(REQUEST_ID, data.id)
                            putExtra(REQUEST_TYPE, TYPE_USB)
                        }
                        mLauncher.launch(intent)
                    }
                    3 -> {
                        val intent = Intent(requireContext(), SerialDevicesActivity::class.java).apply {
                            putExtra(REQUEST_ID, data.id)
                            putExtra(REQUEST_TYPE, TYPE_SP)
                        }
                        mLauncher.launch(intent)
                    }
                    else -> {}
                }
            }.show()
    }

    private fun jumpBTDevicesActivity(data: PrinterData) {
        // The Bluetooth picker starts only if every requested permission is granted. Otherwise the
        // tap does nothing.
        PermissionMediator(this).permissions(CommonConstants.needRequestBluetoothPermission())
            .request { allGranted, _, _ ->
                if (allGranted) {
                    val intent = Intent(requireContext(), BTDevicesActivity::class.java).apply {
                        putExtra(REQUEST_ID, data.id)
                        putExtra(REQUEST_TYPE, TYPE_BT)
                    }
                    mLauncher.launch(intent)
                }
            }
    }

    /**
     * Registered as a property initializer because the Activity Result API requires registration
     * before the fragment reaches STARTED.
     */
    private val mLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // A missing intent or a missing id yields 0, and any id of 0 or less is ignored.
            val requestCode = result.data?.getIntExtra(REQUEST_ID, 0) ?: 0
            if (requestCode > 0) {
                // Builds a prefixed path from the picker's extras; for example, USB name usb0
                // gives "USB:/usb0", and a serial path with baudrate 9600 gives
                // "SERIAL:/<path>:9600". An unknown type returns from the callback without saving
                // anything.
                val requestPath = when (result.data?.getIntExtra(REQUEST_TYPE, 0)) {
                    TYPE_BT -> {
                        val address = result.data?.getStringExtra("address")
                        "BT:/${address}"
                    }
                    TYPE_USB -> {
                        val usbName = result.data?.getStringExtra("usb_name")
                        "USB:/${usbName}"
                    }
                    TYPE_SP -> {
                        val path = result.data?.getStringExtra("path")
                        val baudrate = result.data?.getIntExtra("baudrate",0)
                        "SERIAL:/${path}:${baudrate}"
                    }
                    else -> return@registerForActivityResult
                }

                mViewModel.setPrinterPath(requestCode, requestPath)
            }
        }
    }

    /**
     * Ignores the keyword, offset and page size, and returns the same six rows in a single load,
     * passing true as the first argument of CommonListSourceData.
     */
    override fun getPagingSource(keyword: String): PagingSource<Int, PrinterData> {
        return object : CommonListPagingSource<PrinterData>() {

            /**
             * Ids outside 1 to 5 return an empty string, so the -1 row gets an empty name.
             */
            private fun convertPrinterName(printerId: Int): String {
                val nameRes = when (printerId) {
                    1 -> R.string.commonsettings_printer_cash
                    2 -> R.string.commonsettings_printer_label
                    3 -> R.string.commonsettings_printer_kitchen
                    4 -> R.string.commonsettings_printer_kitchen_2
                    5 -> R.string.commonsettings_printer_kitchen_3
                    else -> return ""
                }
                return BaseApplication.INSTANCE.getString(nameRes)
            }

            /**
             * Slots 4 and 5 share one description string.
             */
            private fun convertPrinterDesc(printerId: Int): String {
                val descRes = when (printerId) {
                    1 -> R.string.commonsettings_printer_cash_desc
                    2 -> R.string.commonsettings_printer_label_desc
                    3 -> R.string.commonsettings_printer_kitchen_desc
                    4, 5 -> R.string.commonsettings_printer_kitchen_desc2
                    else -> return ""
                }
                return BaseApplication.INSTANCE.getString(descRes)
            }

            override suspend fun loadData(
                offset: Int,
                pagingSize: Int
            ): CommonListSourceData<PrinterData> {

                val list = mutableListOf<PrinterData>()


                (1..5).forEach {
                    // One database lookup per slot. A slot with no stored row gets an empty path.
                    val dao = storeRepository.getCommonDB().printerDao()
                    val data = dao.find(it)

                    list.add(
                        PrinterData(
                            it,
                            convertPrinterName(it),
                            data?.printerPath ?: "",
                            convertPrinterDesc(it)
                        )
                    )
                }

                // Appended after the loop, so the reconnect row is always the last item.
                list.add(
                    PrinterData(
                        -1,
                        convertPrinterName(-1),
                        "",
                        ""
                    )
                )

                return CommonListSourceData(
                    true,
                    list = list
                )
            }
        }
    }

    override fun initListener() {
        super.initListener()
        // Forwards the view model's load state to changeLoadingState.
        observe(mViewModel.loadState, ::changeLoadingState)
        //刷新打印机列表
        observe(mViewModel.refreshPrinterDataLiveData) {
            // Reruns the full load so that newly saved paths appear in the list.
            onFirstVisible()
        }

    }

    private fun showWifiDialog(data: PrinterData) {
        if (mWifiDialog != null && mWifiDialog?.isAdded == true) return
        mWifiDialog = WifiDialog.newInstance().apply {
            setOnCallBack { ip, port ->
                mViewModel.setPrinterPath(data.id, "WIFI:/$ip:$port")
            }
        }
        mWifiDialog?.show(childFragmentManager, WifiDialog::class.java.name)
    }


    override fun onFirstVisible() {
        // Searches with an empty keyword, which the paging source does not use anyway.
        onSearch("", COMMON_ALL_PAGING_CONFIG)
    }
}
