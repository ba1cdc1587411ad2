/*
 * Declares three top-level integer state codes: fail is 0, pass is 1 and paid is 2.
 */
package com.priratix.meal.home.choosetable.orderplaced

const val STATE_FAIL = 0
const val STATE_PASS = 1
const val STATE_PAID = 2
