/*
 * Declares two constant category id values, zero and minus one.
 */
package com.priratix.meal.home.business.product.list

const val CATEGORY_ID_ALL = 0L

const val CATEGORY_ID_NONE = -1L
