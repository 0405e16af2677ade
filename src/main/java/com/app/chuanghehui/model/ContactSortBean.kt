/*
 * Carries one contact row, with a choose flag and an isLetterItem flag, through Parcels:
 * writeToParcel writes the ten fields in a fixed order, and CREATOR rebuilds an instance by
 * reading them back in that same order.
 */
package com.app.chuanghehui.model

import android.os.Parcel
import android.os.Parcelable

data class ContactSortBean(
        var choose: Boolean = false,
        var avatar: String? = null,
        var nickname: String? = null,
        val job: String? = null,
        val company: String? = null,
        var id: String? = null,
        var pinyin: String? = null,
        var letter: String? = null,
        val remark: String? = null,
        var isLetterItem: Boolean = false
) : Parcelable {
    /**
     * Reads the fields in exactly the order writeToParcel writes them; any mismatch would shift
     * values into the wrong properties. Any nonzero int becomes true.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt() != 0,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt() != 0)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Booleans are written as 1 or 0 through writeInt, matching the readInt() != 0 checks in
        // the constructor.
        parcel.writeInt(if (choose) 1 else 0)
        parcel.writeString(avatar)
        parcel.writeString(nickname)
        parcel.writeString(job)
        parcel.writeString(company)
        parcel.writeString(id)
        parcel.writeString(pinyin)
        parcel.writeString(letter)
        parcel.writeString(remark)
        parcel.writeInt(if (isLetterItem) 1 else 0)
    }

    /**
     * Returns zero because the bean holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ContactSortBean> {
        override fun createFromParcel(parcel: Parcel): ContactSortBean {
            return ContactSortBean(parcel)
        }

        override fun newArray(size: Int): Array<ContactSortBean?> {
            return arrayOfNulls(size)
        }
    }

}
