package com.priratix.commonbusiness.print.label

/**
 * The label layouts LabelHelper draws; [value] is the tempType a LabelBase carries.
 */
enum class LabelTemplate(val value: Int) {
    TEMP_TEST(0),
    TEMP_DEFAULT_OLD(1),
    TEMP_DEFAULT(2)
}
