/*
 * Connects printers and keeps printer settings for the settings screen. initPrinter configures
 * three channels from stored paths and connects each one. onReconnectPrinter rebuilds the print
 * helper from all saved printer rows. setPrinterPath saves a path and then posts a timestamp so
 * observers reload printer data. testPrinter sends a short ESC command to one printer, or a test
 * label when the id is 2.
 */
package com.priratix.settings.printer

import androidx.lifecycle.LiveData

import com.priratix.commonbusiness.print.CommonPrintHelper
import com.priratix.commonbusiness.print.PrinterData
import com.priratix.commonbusiness.print.label.LabelBase
import com.priratix.commonbusiness.print.label.LabelHelper
import com.priratix.commonbusiness.print.label.LabelTemplate
import com.priratix.commonbusiness.repository.CommonStoreRepository
import com.priratix.commonlib.base.BaseApplication
import com.priratix.commonlib.base.livedata.SingleLiveEvent
import com.priratix.commonlib.base.viewmodel.BaseViewModel
import com.priratix.commonlib.ext.showToast
import com.priratix.commonlib.utils.LogUtil
import com.priratix.commonlib.utils.MMKVUtil
import com.priratix.databaselib.common.entity.PrinterEntity
import com.priratix.settings.R
import connection.factory.ConnectionFactory

import java.util.Vector

class PrinterViewModel(
    private val labelHelper: LabelHelper,
    private val storeRepository: CommonStoreRepository,
    private val mPrintHelper: CommonPrintHelper
): BaseViewModel() {
    /**
     * Each post is the current time in milliseconds, so every saved path change gives a new value.
     */
    private val _refreshPrinterDataLiveData = SingleLiveEvent<Long>()
    val refreshPrinterDataLiveData: LiveData<Long> = _refreshPrinterDataLiveData
    /**
     * Runs on the IO coroutine. The outer try logs failures from reading paths or configuring the
     * factory, and from connecting the tertiary channel, which has no try of its own.
     */
    fun initPrinter(){
        ioLaunch{
            try {
                var posPrinterPath = MMKVUtil.getStringValue("mvkey_pos_printer","")
                var kitchenPrinterPath = MMKVUtil.getStringValue("mvkey_kitchen_printer","")
                var labelPrinterPath = MMKVUtil.getStringValue("mvkey_label_printer","")
                //configure ConnectionFactory
                val factory = ConnectionFactory.getInstance()
                // The factory must be configured before the channel getters are called. The ?.let
                // on each getter skips any role whose channel is null.
                factory.configure(BaseApplication.INSTANCE,posPrinterPath,kitchenPrinterPath,labelPrinterPath)
                // Each channel is connected in its own try, so a failure on one does not
                // skip connecting the others.
                try {
                factory.getPrimaryChannel()?.let { primary ->
                    val command = EscCommand()
                    // Resets the printer and feeds one line, as the first write after connecting.
                    command.addInitializePrinter()
                    command.addPrintAndFeedLines(1)
                    // Connect to the primary (pos) printer, then write the command
                    primary.connect()
                    primary.write(command.command)
                }
                } catch (ex: Exception) {
                    // Only the message is logged, so an exception with a null message leaves no
                    // log entry.
                    ex.localizedMessage?.let { LogUtil.e(it) }
                }
                try {
                factory.getSecondaryChannel()?.let { secondary ->
                    secondary.connect()
                }
                } catch (ex: Exception) {
                    ex.localizedMessage?.let { LogUtil.e(it) }
                }
                factory.getTertiaryChannel()?.let { tertiary ->
                    tertiary.connect()
                }
            }catch (ex: Exception){
                ex.localizedMessage?.let { LogUtil.e(it) }
            }
        }
    }

    fun onReconnectPrinter(){
        loadLaunch {
            // A null result from findAll becomes an empty list, so the helper is still
            // initialised, with no printers.
            val printers = storeRepository.getCommonDB().printerDao().findAll()?: listOf()
            mPrintHelper.initPrinter(printers)
            // This is true when at least one saved printer has a non-empty path. With no rows, or
            // only empty paths, the not-configured toast is shown instead.
            val isNotEmpty = printers.any {printer ->
                printer.printerPath.isNotEmpty()
            }
            if (!isNotEmpty){
                showToast(R.string.commonsettings_not_config_printer)
            }
        }
    }

    fun setPrinterPath(printerId: Int,path: String){
        loadLaunch {
            // Opens the printer before touching the database. If a row with this id exists it is
            // updated, otherwise a new row is inserted. Either branch posts exactly one refresh
            // event.
            mPrintHelper.openPrinter(printerId,path)
            val entity = storeRepository.getCommonDB().printerDao().find(printerId)
            entity?.let {
                entity.printerPath = path
                storeRepository.getCommonDB().printerDao().update(entity)
                _refreshPrinterDataLiveData.postValue(System.currentTimeMillis())
            }
            if (entity == null){
                storeRepository.getCommonDB().printerDao().insert(
                    PrinterEntity(printerId,path)
                )
                _refreshPrinterDataLiveData.postValue(System.currentTimeMillis())
            }
        }
    }

    fun testLabelPrinter(){
        loadLaunch {
            try {
                // Renders the test template. If the bitmap is null, the coroutine ends without
                // printing.
                val bitmap = labelHelper.getBitmap(
                    LabelBase(
                        LabelTemplate.TEMP_TEST.value
                    )
                )?:return@loadLaunch
                mPrintHelper.printLabelBitmap(bitmap)
            }catch (e: Exception){
                e.localizedMessage?.let { LogUtil.e(it) }
            }
        }
    }

    fun testPrinter(data: PrinterData){
        // Printer id 2 is tested with a label print
        if (data.id == 2) {
            testLabelPrinter()
            return
        }
        loadLaunch {
            // Resets the printer, feeds three lines and sends a pulse. The resulting bytes go to
            // the printer with this id.
            val command = EscCommand().apply {
                addInitializePrinter()
                addPrintAndFeedLines(3)
                addGeneratePulse()
            }.command
            mPrintHelper.apply {
                print(data.id, command)
            }
        }
    }
}
