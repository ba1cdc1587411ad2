/*
 * Converts the collection columns (arrays and lists of Long, LabelData lists and ChooseTag lists)
 * to JSON text for Room and back, with a Gson write/read pair per Kotlin type. Every writer turns
 * null or empty input into "[]". Every reader turns null or empty text into an empty collection,
 * so a null column comes back empty, not null.
 */
package com.priratix.databaselib.converter

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.priratix.databaselib.data.ChooseTag
import com.priratix.databaselib.data.LabelData

class BaseTypeConverters {

    @TypeConverter
    fun objectToString(arr: Array<Long>?): String{
        return if (arr==null || arr.isEmpty()) "[]"
        else Gson().toJson(arr)
    }

    @TypeConverter
    fun stringToObject(str: String?): Array<Long>{
        return if (str == null || str.isEmpty()) emptyArray()
        else Gson().fromJson(str, object :TypeToken<Array<Long>>() {}.type)
    }

    @TypeConverter
    fun listToString(arr: List<LabelData>?): String{
        return if (arr==null || arr.isEmpty()) "[]"
        else Gson().toJson(arr)
    }

    @TypeConverter
    fun stringToList(str: String?): List<LabelData>{
        return if (str == null || str.isEmpty()) emptyList()
        else Gson().fromJson(str, object :TypeToken<List<LabelData>>() {}.type)
    }

    @TypeConverter
    fun purchasedProductIdListToString(arr: ArrayList<Long>?): String{
        return if (arr==null || arr.isEmpty()) "[]"
        else Gson().toJson(arr)
    }

    @TypeConverter
    fun purchasedProductIdStringToList(str: String?): ArrayList<Long>{
        return if (str == null || str.isEmpty()) arrayListOf()
        else Gson().fromJson(str, object :TypeToken<ArrayList<Long>>() {}.type)
    }


    @TypeConverter
    fun idListToString(arr: List<Long>?): String{
        return if (arr==null || arr.isEmpty()) "[]"
        else Gson().toJson(arr)
    }

    @TypeConverter
    fun idStringToList(str: String?): List<Long>{
        return if (str == null || str.isEmpty()) emptyList()
        else Gson().fromJson(str, object :TypeToken<List<Long>>() {}.type)
    }

    @TypeConverter
    fun chooseTagListToString(arr: List<ChooseTag>?): String{
        return if (arr==null || arr.isEmpty()) "[]"
        else Gson().toJson(arr)
    }

    @TypeConverter
    fun chooseTagStringToList(str: String?): List<ChooseTag>{
        return if (str == null || str.isEmpty()) emptyList()
        else Gson().fromJson(str, object :TypeToken<List<ChooseTag>>() {}.type)
    }
}
