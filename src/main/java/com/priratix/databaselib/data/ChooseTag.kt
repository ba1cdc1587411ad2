/*
 * Pairs a label id with its chosen tag ids and makes the pair Parcelable by writing and reading
 * its two fields in matching order.
 */
package com.priratix.databaselib.data

import android.os.Parcel
import android.os.Parcelable

data class ChooseTag(
    val labelId: Long,
    val tagIdList: List<Long>,
): Parcelable {
    /**
     * Reads labelId and then the list, the order writeToParcel uses. Reordering either side makes
     * the read return wrong data.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readArrayList(Long::class.java.classLoader) as MutableList<Long>
        ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(labelId)
        parcel.writeList(tagIdList)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ChooseTag> {
        override fun createFromParcel(parcel: Parcel): ChooseTag {
            return ChooseTag(parcel)
        }

        override fun newArray(size: Int): Array<ChooseTag?> {
            return arrayOfNulls(size)
        }
    }
}
