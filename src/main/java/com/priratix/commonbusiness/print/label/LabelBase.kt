/*
 * Base type for label data, carrying a tempType that subclasses override.
 */
package com.priratix.commonbusiness.print.label

open class LabelBase(
    open val tempType: Int
)
