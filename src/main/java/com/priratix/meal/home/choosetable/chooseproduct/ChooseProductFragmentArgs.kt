/*
 * Holds the four arguments of the choose-product destination and converts them to and from a
 * Bundle or a SavedStateHandle under fixed string keys. The two readers require every key to be
 * present and non-null; otherwise they throw IllegalArgumentException naming the argument.
 * key_table_id and key_table_name are the same strings as HomeChooseTableFragment's KEY_TABLE_ID
 * and KEY_TABLE_NAME.
 */
package com.priratix.meal.home.choosetable.chooseproduct

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class ChooseProductFragmentArgs(
  val keyTableId: Long,
  val keyTableName: String,
  val keyAppendProduct: Boolean,
  val keyPeopleNumber: Int
) : NavArgs {
  /**
   * Writes the same four keys that fromBundle reads, so fromBundle(toBundle()) yields an equal
   * instance.
   */
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putLong("key_table_id", this.keyTableId)
    result.putString("key_table_name", this.keyTableName)
    result.putBoolean("key_append_product", this.keyAppendProduct)
    result.putInt("key_people_number", this.keyPeopleNumber)
    return result
  }

  /**
   * Uses the same keys as toBundle, so fromSavedStateHandle on the result rebuilds an equal
   * instance.
   */
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("key_table_id", this.keyTableId)
    result.set("key_table_name", this.keyTableName)
    result.set("key_append_product", this.keyAppendProduct)
    result.set("key_people_number", this.keyPeopleNumber)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ChooseProductFragmentArgs {
      // Sets the loader before any get call so values are unparcelled with this class's loader.
      bundle.setClassLoader(ChooseProductFragmentArgs::class.java.classLoader)
      val __keyTableId : Long
      // Presence is checked first because getLong returns 0 for a missing key, which could not be
      // told apart from a real table id of 0.
      if (bundle.containsKey("key_table_id")) {
        __keyTableId = bundle.getLong("key_table_id")
      } else {
        throw IllegalArgumentException("Required argument \"key_table_id\" is missing and does not have an android:defaultValue")
      }
      val __keyTableName : String?
      if (bundle.containsKey("key_table_name")) {
        __keyTableName = bundle.getString("key_table_name")
        // The key can exist with a null value, for example after putString with null, so presence
        // alone is not enough for this non-null field.
        if (__keyTableName == null) {
          throw IllegalArgumentException("Argument \"key_table_name\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"key_table_name\" is missing and does not have an android:defaultValue")
      }
      val __keyAppendProduct : Boolean
      if (bundle.containsKey("key_append_product")) {
        // getBoolean returns false for a missing key, so presence decides between a real false and
        // an absent argument.
        __keyAppendProduct = bundle.getBoolean("key_append_product")
      } else {
        throw IllegalArgumentException("Required argument \"key_append_product\" is missing and does not have an android:defaultValue")
      }
      val __keyPeopleNumber : Int
      if (bundle.containsKey("key_people_number")) {
        __keyPeopleNumber = bundle.getInt("key_people_number")
      } else {
        throw IllegalArgumentException("Required argument \"key_people_number\" is missing and does not have an android:defaultValue")
      }
      return ChooseProductFragmentArgs(__keyTableId, __keyTableName, __keyAppendProduct, __keyPeopleNumber)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ChooseProductFragmentArgs {
      // The values are declared nullable because SavedStateHandle's get returns a nullable value;
      // a key that is present but set to null is rejected below.
      val __keyTableId : Long?
      if (savedStateHandle.contains("key_table_id")) {
        __keyTableId = savedStateHandle["key_table_id"]
        if (__keyTableId == null) {
          throw IllegalArgumentException("Argument \"key_table_id\" of type long does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"key_table_id\" is missing and does not have an android:defaultValue")
      }
      val __keyTableName : String?
      if (savedStateHandle.contains("key_table_name")) {
        __keyTableName = savedStateHandle["key_table_name"]
        if (__keyTableName == null) {
          throw IllegalArgumentException("Argument \"key_table_name\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"key_table_name\" is missing and does not have an android:defaultValue")
      }
      val __keyAppendProduct : Boolean?
      if (savedStateHandle.contains("key_append_product")) {
        __keyAppendProduct = savedStateHandle["key_append_product"]
        if (__keyAppendProduct == null) {
          throw IllegalArgumentException("Argument \"key_append_product\" of type boolean does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"key_append_product\" is missing and does not have an android:defaultValue")
      }
      val __keyPeopleNumber : Int?
      if (savedStateHandle.contains("key_people_number")) {
        __keyPeopleNumber = savedStateHandle["key_people_number"]
        if (__keyPeopleNumber == null) {
          throw IllegalArgumentException("Argument \"key_people_number\" of type integer does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"key_people_number\" is missing and does not have an android:defaultValue")
      }
      // Every local has passed its null check by here, so each one is smart-cast to its non-null
      // type.
      return ChooseProductFragmentArgs(__keyTableId, __keyTableName, __keyAppendProduct, __keyPeopleNumber)
    }
  }
}
