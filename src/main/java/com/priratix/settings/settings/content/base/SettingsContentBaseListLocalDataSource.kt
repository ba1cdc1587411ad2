/*
 * Builds the label and ticket print settings screens as flat lists of typed items, and writes
 * single edits back to the stored settings. The load methods read the current LabelSettingsData or
 * TicketSettingsData from CommonStoreRepository and turn each field into a SettingsContentBaseItem
 * with a fixed numeric id and an item type. The save methods take a setting type and that same id,
 * and go through a private helper that loads the current object, lets a lambda change one field,
 * then writes the whole object to the no-SQL cache under a fixed key. The ids given out at load
 * time must match the ids switched on when saving, or an edit is silently dropped.
 */
package com.priratix.settings.settings.content.base

import android.app.Application
import datasource.LocalDataSource
import com.priratix.commonbusiness.data.LabelSettingsData
import com.priratix.commonbusiness.data.TicketSettingsData
import com.priratix.commonbusiness.repository.CommonStoreRepository
import com.priratix.commonlib.utils.LogUtil
import com.priratix.settings.R

/**
 * The Application is used only to resolve display strings and option arrays from resources, so
 * item names follow the device locale at the time each list is built.
 */
class SettingsContentBaseListLocalDataSource(
    private val app: Application,
    private val storeRepository: CommonStoreRepository,
) : LocalDataSource {

    /**
     * Does a read-modify-write. The lambda mutates the loaded object in place, and that same
     * object is then saved under the fixed label key. If the lambda changes nothing, for example
     * because an item id matches no branch, the unchanged settings are still written back.
     */
    private suspend fun saveLabelSettings(block: (labelSettings: LabelSettingsData) -> Unit) {
        val labelCache = storeRepository.loadLabelSettings()
        block(labelCache)
        storeRepository.getCommonDB().noSqlDao()
            .saveCache("key_settings_label", labelCache)
    }

    /**
     * Does the same read-modify-write as the label helper, but for ticket settings, which it saves
     * under their own fixed key. The two setting groups never overwrite each other.
     */
    private suspend fun saveTicketSettings(block: (ticketCache: TicketSettingsData) -> Unit) {
        val ticketCache = storeRepository.loadTicketSettings()
        block(ticketCache)
        storeRepository.getCommonDB().noSqlDao()
            .saveCache("key_settings_ticket", ticketCache)
    }

    // Item types: 0 = switch, 1 = spinner, 2 = int input, 3 = string input
    suspend fun loadLabelSettings(): List<SettingsContentBaseItem> = ArrayList<SettingsContentBaseItem>().apply {
        // Settings are read fresh on every call, so a list built after a save shows the value that
        // was just written.
        val labelSettings = storeRepository.loadLabelSettings()

        // Spinner items carry the stored int as choosedIndex alongside the option array from
        // resources. saveSpinnerSetting writes the chosen int back for ids 100 to 102.
        add(SettingsContentBaseItem(
            id = 100,
            name = app.getString(R.string.commonsettings_enable_label_cmd),
            itemType = 1,
            content = SettingsItemSpinner(
                choosedIndex = labelSettings.labelCmd,
                operationArr = app.resources.getStringArray(R.array.commonsettings_array_label_protocol),
            )
        ))
        // Reads the same charset option array as ticket item 200, but stores the choice in the
        // label settings field.
        add(SettingsContentBaseItem(
            id = 101,
            name = app.getString(R.string.commonsettings_print_charset),
            itemType = 1,
            content = SettingsItemSpinner(
                choosedIndex = labelSettings.labelEncodingFormat,
                operationArr = app.resources.getStringArray(R.array.commonsettings_array_charsets),
            )
        ))
        add(SettingsContentBaseItem(
            id = 102,
            name = app.getString(R.string.commonsettings_label_page_type),
            itemType = 1,
            content = SettingsItemSpinner(
                choosedIndex = labelSettings.labelPaperType,
                operationArr = app.resources.getStringArray(R.array.commonsettings_array_label_pageType),
            )
        ))

        // Switch items (type 0) carry a Boolean. Ids 103, 113 and 114 are the label switches that
        // saveSwitchSetting accepts.
        add(SettingsContentBaseItem(
            id = 103,
            name = app.getString(R.string.commonsettings_label_direction),
            itemType = 0,
            content = SettingsItemSwitch(labelSettings.labeldirection)
        ))
        // Ids 104 to 109 are the label int inputs (type 2). saveIntSetting handles exactly this
        // range for setting type 0.
        add(SettingsContentBaseItem(
            id = 104,
            name = app.getString(R.string.commonsettings_label_width),
            itemType = 2,
            content = SettingsItemInputInt(labelSettings.labelWidth)
        ))
        add(SettingsContentBaseItem(
            id = 105,
            name = app.getString(R.string.commonsettings_label_height),
            itemType = 2,
            content = SettingsItemInputInt(labelSettings.labelHeight)
        ))
        add(SettingsContentBaseItem(
            id = 106,
            name = app.getString(R.string.commonsettings_label_gap),
            itemType = 2,
            content = SettingsItemInputInt(labelSettings.labelGap)
        ))
        add(SettingsContentBaseItem(
            id = 107,
            name = app.getString(R.string.commonsettings_label_offset_left),
            itemType = 2,
            content = SettingsItemInputInt(labelSettings.labelLeftDiff)
        ))
        add(SettingsContentBaseItem(
            id = 108,
            name = app.getString(R.string.commonsettings_label_offset_top),
            itemType = 2,
            content = SettingsItemInputInt(labelSettings.labelTopDiff)
        ))
        add(SettingsContentBaseItem(
            id = 109,
            name = app.getString(R.string.commonsettings_font_size),
            itemType = 2,
            content = SettingsItemInputInt(labelSettings.labelFontSize)
        ))

        // Ids 110 to 112 are the label string inputs (type 3). saveStringSetting handles them,
        // setting unit, prefix and suffix text.
        add(SettingsContentBaseItem(
            id = 110,
            name = app.getString(R.string.commonsettings_price_custom_currency),
            itemType = 3,
            content = SettingsItemInputString(labelSettings.labelMoneyUnit)
        ))
        add(SettingsContentBaseItem(
            id = 111,
            name = app.getString(R.string.commonsettings_currency_prefix),
            itemType = 3,
            content = SettingsItemInputString(labelSettings.labelMoneyHeadUnit)
        ))
        add(SettingsContentBaseItem(
            id = 112,
            name = app.getString(R.string.commonsettings_currency_suffix),
            itemType = 3,
            content = SettingsItemInputString(labelSettings.labelMoneyFootUnit)
        ))
        // A switch placed after the string inputs. Its id, 113, sits between the string ids and
        // the print switch, 114.
        add(SettingsContentBaseItem(
            id = 113,
            name = app.getString(R.string.commonsettings_currency_front),
            itemType = 0,
            content = SettingsItemSwitch(labelSettings.labelMoneyHead)
        ))
        add(SettingsContentBaseItem(
            id = 114,
            name = app.getString(R.string.commonsettings_print_label),
            itemType = 0,
            content = SettingsItemSwitch(labelSettings.labelPrint)
        ))
    }

    /**
     * Ticket items use ids in the 200s, so no ticket id collides with a label id. The setting type
     * passed to the save methods still selects which store is touched.
     */
    suspend fun loadTicketSettings(): List<SettingsContentBaseItem> = ArrayList<SettingsContentBaseItem>().apply {
        val ticketSettings = storeRepository.loadTicketSettings()

        add(SettingsContentBaseItem(
            id = 200,
            name = app.getString(R.string.commonsettings_print_charset),
            itemType = 1,
            content = SettingsItemSpinner(
                choosedIndex = ticketSettings.ticketEncodingFormat,
                operationArr = app.resources.getStringArray(R.array.commonsettings_array_charsets),
            )
        ))
        add(SettingsContentBaseItem(
            id = 201,
            name = app.getString(R.string.commonsettings_print_page_size),
            itemType = 1,
            content = SettingsItemSpinner(
                choosedIndex = ticketSettings.ticketStandard,
                operationArr = app.resources.getStringArray(R.array.commonsettings_array_ticket_standard),
            )
        ))

        // Ids 202 to 205 are int inputs. Together with 208 and 209 further down, they are the six
        // ticket ids that saveIntSetting maps.
        add(SettingsContentBaseItem(
            id = 202,
            name = app.getString(R.string.commonsettings_print_line_max),
            itemType = 2,
            content = SettingsItemInputInt(ticketSettings.ticketLineMax)
        ))
        add(SettingsContentBaseItem(
            id = 203,
            name = app.getString(R.string.commonsettings_print_copy),
            itemType = 2,
            content = SettingsItemInputInt(ticketSettings.ticketCopyCount)
        ))
        add(SettingsContentBaseItem(
            id = 204,
            name = app.getString(R.string.commonsettings_print_beep_times),
            itemType = 2,
            content = SettingsItemInputInt(ticketSettings.ticketBeepTime)
        ))
        add(SettingsContentBaseItem(
            id = 205,
            name = app.getString(R.string.commonsettings_ticket_print_feed),
            itemType = 2,
            content = SettingsItemInputInt(ticketSettings.ticketEmptyLineCount)
        ))

        // Ids 206 and 207 are the ticket switches. They sit between the int inputs, so the ticket
        // int ids are not contiguous.
        add(SettingsContentBaseItem(
            id = 206,
            name = app.getString(R.string.commonsettings_print_auto_drawer),
            itemType = 0,
            content = SettingsItemSwitch(ticketSettings.ticketAutoDrawer)
        ))
        add(SettingsContentBaseItem(
            id = 207,
            name = app.getString(R.string.commonsettings_hide_pos_no),
            itemType = 0,
            content = SettingsItemSwitch(ticketSettings.ticketHidePosNo)
        ))
        add(SettingsContentBaseItem(
            id = 208,
            name = app.getString(R.string.commonsettings_print_font_size),
            itemType = 2,
            content = SettingsItemInputInt(ticketSettings.ticketFontSize)
        ))
        add(SettingsContentBaseItem(
            id = 209,
            name = app.getString(R.string.commonsettings_ticket_split_line),
            itemType = 2,
            content = SettingsItemInputInt(ticketSettings.ticketSplitLine)
        ))
    }

    // Setting types: 0 = label, 1 = ticket
    suspend fun saveIntSetting(settingType: Int, itemId: Int, value: Int) {
        // The value is logged before any load or write happens, so the log also shows values for
        // ids that end up matching no field.
        LogUtil.d("save int value: $value ")
        // A settingType other than 0 or 1 matches no branch, so nothing is loaded or saved.
        when (settingType) {
            0 -> {
                // Example: saveIntSetting(0, 104, 60) loads the label settings, sets labelWidth to
                // 60 and saves the whole object. A call such as saveIntSetting(0, 202, 60) matches
                // no label id, so the label settings are rewritten unchanged.
                saveLabelSettings { labelSettings ->
                    when (itemId) {
                        104 -> labelSettings.labelWidth = value
                        105 -> labelSettings.labelHeight = value
                        106 -> labelSettings.labelGap = value
                        107 -> labelSettings.labelLeftDiff = value
                        108 -> labelSettings.labelTopDiff = value
                        109 -> labelSettings.labelFontSize = value
                    }
                }
            }
            1 -> {
                // Ticket int ids 202 to 205, 208 and 209 map to their fields. A label id passed
                // with type 1 changes nothing, but the ticket settings are still saved.
                saveTicketSettings { ticketSettings: TicketSettingsData ->
                    when (itemId) {
                        202 -> ticketSettings.ticketLineMax = value
                        203 -> ticketSettings.ticketCopyCount = value
                        204 -> ticketSettings.ticketBeepTime = value
                        205 -> ticketSettings.ticketEmptyLineCount = value
                        208 -> ticketSettings.ticketFontSize = value
                        209 -> ticketSettings.ticketSplitLine = value
                    }
                }
            }
        }
    }

    /**
     * The value is the selected spinner position, stored as the same int that the load methods
     * later pass back as choosedIndex.
     */
    suspend fun saveSpinnerSetting(settingType: Int, itemId: Int, value: Int) {
        when (settingType) {
            0 -> {
                // Only the three label spinners, ids 100 to 102, are mapped. The protocol, charset
                // and paper-type indexes are each stored as a plain int.
                saveLabelSettings { labelSettings ->
                    when (itemId) {
                        100 -> labelSettings.labelCmd = value
                        101 -> labelSettings.labelEncodingFormat = value
                        102 -> labelSettings.labelPaperType = value
                    }
                }
            }
            1 -> {
                // Only ticket spinner ids 200 and 201 are mapped, covering the charset and
                // page-size indexes.
                saveTicketSettings { ticketSettings ->
                    when (itemId) {
                        200 -> ticketSettings.ticketEncodingFormat = value
                        201 -> ticketSettings.ticketStandard = value
                    }
                }
            }
        }
    }

    suspend fun saveStringSetting(settingType: Int, itemId: Int, value: String) {
        // Like the int save, this logs the raw string before writing, whether or not the id
        // matches a field.
        LogUtil.d("save String value: $value ")
        when (settingType) {
            0 -> {
                saveLabelSettings { labelSettings ->
                    when (itemId) {
                        // Stores the value exactly as given. Nothing here trims or checks the
                        // text, so an empty string is saved as an empty string.
                        110 -> labelSettings.labelMoneyUnit = value
                        111 -> labelSettings.labelMoneyHeadUnit = value
                        112 -> labelSettings.labelMoneyFootUnit = value
                    }
                }
            }
            1 -> {
                // The ticket list builds no string items, and this lambda changes no field. A call
                // with type 1 still loads the ticket settings and saves them back as they are.
                saveTicketSettings {

                }
            }
        }
    }

    suspend fun saveSwitchSetting(
        settingType: Int,
        itemId: Int,
        state: Boolean,
    ) {
        // The switch state is logged before the settings are loaded and saved.
        LogUtil.d("save switch value: $state ")
        when (settingType) {
            0 -> {
                // Label switch ids 103, 113 and 114 map to direction, currency-in-front and
                // print-label.
                saveLabelSettings { labelSettings ->
                    when (itemId) {
                        103 -> labelSettings.labeldirection = state
                        113 -> labelSettings.labelMoneyHead = state
                        114 -> labelSettings.labelPrint = state
                    }
                }
            }
            1 -> {
                // Ticket switch ids 206 and 207 map to the auto drawer and the hide-POS-number
                // flags. Any other id leaves the ticket settings as they were, though they are
                // still saved.
                saveTicketSettings { ticketSettings ->
                    when (itemId) {
                        206 -> ticketSettings.ticketAutoDrawer = state
                        207 -> ticketSettings.ticketHidePosNo = state
                    }
                }
            }
        }
    }
}
