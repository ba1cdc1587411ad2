/*
 * Integer codes for DiningTableEntity.useState, which Java callers see as static fields of
 * DiningTableEntityKt.
 */
@file:JvmName("DiningTableEntityKt")

package com.priratix.databaselib.store.entity

const val TABLE_USE_STATE_IDLE = 0
const val TABLE_USE_STATE_OPENED = 1
const val TABLE_USE_STATE_ORDER = 2
const val TABLE_USE_STATE_REMINDER = 3
const val TABLE_USE_STATE_WAITCLEAR = 4
