/*
 * Holds string keys for the key-value store; a setting is read back only when its read and write
 * use the same constant.
 */
package com.priratix.commonlib.utils

/**
 * kv键 合集
 */
const val MVKEY_LANGUAGE = "mvkey_language"
const val MVKEY_POS_PRINTER = "mvkey_pos_printer"
const val MVKEY_KITCHEN_PRINTER = "mvkey_kitchen_printer"
const val MVKEY_FONT_SCALE = "mvkey_font_scale"
const val MVKEY_CURRENT_SERVER = "mvkey_current_server"
const val MVKEY_WASTE_EQUIPMENT = "mvkey_waste_equipment"
const val MVKEY_LABEL_PRINTER = "mvkey_label_printer"
const val MVKEY_PAY_SETTINGS = "mvkey_pay_settings"
