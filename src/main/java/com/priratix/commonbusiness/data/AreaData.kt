/*
 * Area record that Android can pass inside a Parcel: writeToParcel writes the five fields in
 * declaration order, and the Parcel constructor reads them back in that same order.
 */
package com.priratix.commonbusiness.data

import android.os.Parcel
import android.os.Parcelable

data class AreaData(
    val id: Int,
    val code: String,
    val key: String,
    val name: String,
    val serviceName: String
) : Parcelable {
    /**
     * Reads must follow the order of writeToParcel; a null string read here throws at the !!
     * check.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(code)
        parcel.writeString(key)
        parcel.writeString(name)
        parcel.writeString(serviceName)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * CREATOR is what Android uses to rebuild AreaData instances from a parcel.
     */
    companion object CREATOR : Parcelable.Creator<AreaData> {
        override fun createFromParcel(parcel: Parcel): AreaData {
            return AreaData(parcel)
        }

        override fun newArray(size: Int): Array<AreaData?> {
            return arrayOfNulls(size)
        }
    }
}
