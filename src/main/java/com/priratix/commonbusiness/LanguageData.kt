/*
 * Immutable record of one selectable language: drawable icon id, display label and locale string.
 */
package com.priratix.commonbusiness

data class LanguageData(
    val iconId: Int,
    val languageText: String,
    val languageLocale: String
)
