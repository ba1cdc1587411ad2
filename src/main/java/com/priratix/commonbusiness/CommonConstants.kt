/*
 * Shared business constants: the languages offered for selection, each with an icon, display text
 * and locale code, and the runtime permissions to request before Bluetooth work, chosen by the
 * device API level.
 */
package com.priratix.commonbusiness

import android.Manifest
import android.os.Build

/**
 * languageList keeps the order written, starting with simplified Chinese and then English. Each
 * languageLocale is a plain string such as "zh_CN" or "en", not a Locale object, so code reading
 * it compares these exact strings.
 */
object CommonConstants {
    //支持的语言类别
    val languageList = listOf(
            LanguageData(
                R.drawable.lang_zh_cn, "简体中文",
                "zh_CN"
            ),
            LanguageData(R.drawable.lang_en, "English", "en"),
            LanguageData(R.drawable.lang_hu_hu, "Magyar", "hu_HU"),
            LanguageData(R.drawable.lang_es_es, "Español", "es_ES"),
            LanguageData(R.drawable.lang_bg_bg, "български", "bg_BG"),
            LanguageData(
                R.drawable.lang_it_it, "Italiano",
                "it_IT"
            ),
            LanguageData(
                R.drawable.lang_de_de, "Deutsch",
                "de_DE"
            ),
            LanguageData(R.drawable.lang_pl_pl, "Polski", "pl_PL"),
            LanguageData(R.drawable.lang_fr_fr, "Français", "fr_FR"),
            LanguageData(R.drawable.lang_vi_vn, "Tiếng Việt", "vi_VN"),
            LanguageData(
                R.drawable.lang_pt_pt, "Portugál",
                "pt_PT"
            ),
            LanguageData(R.drawable.lang_ru_ru, "Россия", "ru_RU"),
            LanguageData(
                R.drawable.lang_cs_cz, "Čeština",
                "cz_CZ"
            ),
            LanguageData(R.drawable.lang_sr_rs, "Srbija", "sr_RS"),
            LanguageData(
                R.drawable.lang_sk_sk, "Slovenská",
                "sk_SK"
            ),
            LanguageData(R.drawable.lang_hr_hr, "Hrvatski", "hr_HR"),
            LanguageData(
                R.drawable.lang_uk_ua, "УКРАЇНА",
                "uk_UA"
            ),
            LanguageData(
                R.drawable.lang_ro_ro, "Romania",
                "ro_RO"
            ),
            LanguageData(
                R.drawable.lang_gr_gr, "Ελληνικά",
                "gr_gr"
            ),
            LanguageData(
                R.drawable.lang_ko_kr, "태극기",
                "ko_KR"
            ),
            LanguageData(
                R.drawable.lang_ba_ba, "Bosnia", "ba_BA"
            ),
            LanguageData(R.drawable.lang_lt_lt, "Lietuvos", "lt_LT"),
        )

    // 需要授权的权限
    fun needRequestBluetoothPermission(): List<String> {
        // VERSION_CODES.R is API 30, so only API 31 and above get the three Bluetooth runtime
        // permissions. On an API 30 device, the result is just the two location permissions.
        return if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
            // A new list is built on every call, so callers may hold or change it without
            // affecting later calls.
            listOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_ADVERTISE
            )
        } else {
            listOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
        }
    }
}
