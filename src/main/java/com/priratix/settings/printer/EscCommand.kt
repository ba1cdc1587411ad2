package com.priratix.settings.printer

import java.util.Vector

/**
 * ESC/POS commands for a receipt printer, collected as bytes in [command].
 */
class EscCommand {
    val command = Vector<Byte>()

    private fun add(vararg bytes: Int) {
        bytes.forEach { command.add(it.toByte()) }
    }

    /** ESC @: clears the buffer and resets the printer's modes. */
    fun addInitializePrinter() = add(0x1B, 0x40)

    /** ESC d n: prints what is buffered and feeds n lines. */
    fun addPrintAndFeedLines(lines: Int) = add(0x1B, 0x64, lines)

    /** ESC p 0 t1 t2: a pulse on drawer pin 2 (50 ms on, 250 ms off) that opens the cash drawer. */
    fun addGeneratePulse() = add(0x1B, 0x70, 0x00, 0x19, 0xFA)
}
