/*
 * Tracks open printer connections in two maps, printer id to path and path to one shared Channel,
 * so several ids can share one connection. openPrinter parses a path into a socket, USB, Bluetooth
 * or serial channel, caches it by path and connects it. closePrinter closes a channel only once no
 * id still points at its path. The companion holds one instance per Application, and every call
 * shares its plain HashMaps.
 */
package com.priratix.commonbusiness.print

import android.app.Application
import android.content.Context
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager
import com.priratix.commonlib.utils.LogUtil
import com.priratix.commonlib.utils.SingletonHolderSingleArg
import com.priratix.databaselib.common.entity.PrinterEntity
import io.channel.BluetoothChannel
import io.channel.Channel
import io.channel.SerialChannel
import io.channel.SocketChannel
import io.channel.UsbChannel

class MultiplePrinterManager(private val app: Application) {
    companion object :
        SingletonHolderSingleArg<MultiplePrinterManager, Application>(::MultiplePrinterManager)

    /**
     * Printer id to path; several ids may hold the same path.
     */
    private val pathPoolMap = HashMap<Int, String>()
    /**
     * Path to its channel, one per distinct path, kept even when connect failed.
     */
    private val connectedPoolMap = HashMap<String, Channel>()

    // path: [USB:/(path)] [WIFI:/(ip:port)] [BT:/(device)] [SERIAL:/(port:baudrate)]
    fun openPrinter(printerId: Int, path: String): Boolean {

        /**
         * Rebinding to a new path first drops the old binding, closing that channel if no other id
         * uses it.
         */
        if (pathPoolMap.containsKey(printerId)) {
            // 对应id与path不同，关闭对应链接
            if (pathPoolMap[printerId] != path) closePrinter(printerId)
        }

        /**
         * An empty path only unbinds the id and returns false.
         */
        if (path.isEmpty()) return false
        val portManager: Channel? =
        // 对应path已存在可直接重新join
            if (connectedPoolMap.containsKey(path)) {
                connectedPoolMap[path]
            } else {
                // New channels are cached before connecting, so after a failed connect the next
                // open of this path reuses the same channel.
                getPortManager(path)?.apply { connectedPoolMap[path] = this }
            }
        return portManager?.run {
            // The id is bound before connect, so getPrinter finds it whatever the result.
            pathPoolMap[printerId] = path
            this.connect()
        } ?: false
    }

    fun openPrinter(printerEntity: PrinterEntity) =
        openPrinter(printerEntity.printerId, printerEntity.printerPath)

    private fun checkUsbDevice(path: String): UsbDevice? {
        val usbManager = app.getSystemService(Context.USB_SERVICE) as UsbManager?
        val deviceList = usbManager?.deviceList
        deviceList?.entries?.forEach {
            // Matches by substring of deviceName; the first match in the map's order wins, and no
            // match gives null.
            if (it.value.deviceName.contains(path)) return it.value
        }
        return null
    }

    // "[USB:/(path)] [WIFI:/(ip:port)] [BT:/(device)] [SERIAL:/(port:baudrate)]"
    private fun getPortManager(value: String): Channel? {
        // For example "SERIAL:/ttyS1:9600" splits into ["SERIAL", "ttyS1:9600"] and gives
        // SerialChannel("ttyS1", 9600).
        val more = value.split(":/")
        try {
            return when (more[0]) {
                "WIFI" -> more[1].split(":").let { SocketChannel(it[0], it[1].toInt()) }
                "USB" -> UsbChannel(app, checkUsbDevice(more[1]))
                "BT" -> BluetoothChannel(app, more[1])
                "SERIAL" -> more[1].split(":").let { SerialChannel(it[0], it[1].toInt()) }
                else -> null
            }
        } catch (e: Exception) {
            // A missing part after a split, a non-numeric port or a throwing channel constructor
            // all end here as null.
            return null
        }
    }

    private fun logInfo() {
        LogUtil.d("======= start ========")
        LogUtil.d("pathPool size:${pathPoolMap.size}")
        pathPoolMap.forEach {
            LogUtil.d("ID:${it.key} -- PATH:${it.value}")
        }
        LogUtil.d("connectPool size:${connectedPoolMap.size}")
        connectedPoolMap.forEach {
            LogUtil.d("CONN:${it.key} -- ")
        }
        LogUtil.d("======= end ========")
    }

    fun closeAllPrinter() {
        // Removing through the iterator avoids changing the map while iterating it.
        val iterator = connectedPoolMap.entries.iterator()
        while (iterator.hasNext()) {
            iterator.next().value.close()
            iterator.remove()
        }
        pathPoolMap.clear()
    }

    fun closePrinter(printerId: Int) {
        pathPoolMap[printerId]?.let {
            pathPoolMap.remove(printerId)
            // Closes the channel only when this id was the last one bound to the path.
            if (!pathPoolMap.containsValue(it) && connectedPoolMap.containsKey(it)) {
                connectedPoolMap[it]?.close()
                connectedPoolMap.remove(it)
            }
        }
    }

    fun getPrinter(printerId: Int): Channel? {
        if (pathPoolMap.containsKey(printerId)) {
            // With no cached channel this returns a fresh one from getPortManager, neither stored
            // nor connected here.
            pathPoolMap[printerId]?.let { path ->
                return if (connectedPoolMap.containsKey(path)) connectedPoolMap[path]
                else getPortManager(path)
            }
        }
        return null
    }

    fun initPrinter(list: List<PrinterEntity>) {
        // All connections close first, so the list replaces the whole setup; a failing entity is
        // logged and the rest still open.
        closeAllPrinter()
        list.forEach {
            try {
                openPrinter(it)
            } catch (ex: Exception) {
                ex.localizedMessage?.let { msg -> LogUtil.e(msg) }
            }
        }
    }
}
