/*
 * Holds a record with an id, a title, two levels of class id and name, and a group flag, and lets
 * Android pass it between components as seven strings through a Parcel.
 */
package com.app.chuanghehui.model

import android.os.Parcel
import android.os.Parcelable

data class ItemData(val id:String? ="", val title:String?="", val oneclass_id:String?="", val oneclass_name:String?="",
                    val twoclass_id:String?="", val twoclass_name: String?="",var is_group:String?="否") : Parcelable {
    /**
     * Reads the strings in the same order writeToParcel writes them; changing the order on either
     * side puts values into the wrong properties.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
            parcel.readString(),
        parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(oneclass_id)
        parcel.writeString(oneclass_name)
        parcel.writeString(twoclass_id)
        parcel.writeString(twoclass_name)
        parcel.writeString(is_group)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android uses this CREATOR to rebuild instances from a Parcel; newArray returns an array of
     * nulls.
     */
    companion object CREATOR : Parcelable.Creator<ItemData> {
        override fun createFromParcel(parcel: Parcel): ItemData {
            return ItemData(parcel)
        }

        override fun newArray(size: Int): Array<ItemData?> {
            return arrayOfNulls(size)
        }
    }

}
