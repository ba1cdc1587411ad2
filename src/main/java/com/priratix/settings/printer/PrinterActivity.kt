/*
 * Hosts a PrinterFragment beneath a visible title bar that shows a fixed printer-management title
 * string.
 */
package com.priratix.settings.printer

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PrinterActivity : Hilt_PrinterActivity<PrinterFragment>() {

    override fun showTitleBar(): Boolean = true

    override fun setTitleContent(): String = "打印机管理"

    override fun initFragment(): PrinterFragment = PrinterFragment()
}
