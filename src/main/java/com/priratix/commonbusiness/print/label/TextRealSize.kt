/*
 * Pairs a measured text width with its top padding value.
 */
package com.priratix.commonbusiness.print.label

data class TextRealSize(val realWidth: Float, val paddingTop: Float)
