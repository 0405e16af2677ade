/*
 * Holds a selectable course entry that can be written to an Android Parcel and read back.
 * writeToParcel and the Parcel constructor must use the same field order. CREATOR rebuilds
 * instances through that constructor.
 */
package com.app.chuanghehui.model

import android.os.Parcel
import android.os.Parcelable

data class LinkedCourse(
    var choose: Boolean = false,
    val id: String? = null,
    val cover_url: String? = null,
    val class_id:Int? = null,
    val course_id: Int? = null,
    val type: Int? = null,
    val title: String? = null,
    val lecturer_name: String? = null,
    val introduce: String? = null
) : Parcelable {
    // Nullable ints are written as a presence flag followed by the value
    constructor(parcel: Parcel) : this(
        (parcel.readInt() != 0),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readInt() else null,
        if (parcel.readInt() != 0) parcel.readInt() else null,
        if (parcel.readInt() != 0) parcel.readInt() else null,
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
            )

    /**
     * Writes the fields in exactly the order the Parcel constructor reads them, so any reordering
     * shifts every later read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The boolean is written as an int: 1 for true, 0 for false.
        parcel.writeInt(if (choose) 1 else 0)
        parcel.writeString(id)
        parcel.writeString(cover_url)
        // A null class_id writes only the flag 0, so the reader skips the value; for example, 7
        // writes 1 and then 7.
        if(class_id != null){
            parcel.writeInt(1)
            parcel.writeInt(class_id!!)
        }else{
            parcel.writeInt(0)

        }
        if(course_id != null){
            parcel.writeInt(1)
            parcel.writeInt(course_id!!)
        }else{
            parcel.writeInt(0)
        }
        if(type != null){
            parcel.writeInt(1)
            parcel.writeInt(type!!)
        }else{
            parcel.writeInt(0)
        }
        // The three strings come last, matching the constructor's final three reads.
        parcel.writeString(title)
        parcel.writeString(lecturer_name)
        parcel.writeString(introduce)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this creator by the name CREATOR to rebuild instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<LinkedCourse> {
        override fun createFromParcel(parcel: Parcel): LinkedCourse {
            return LinkedCourse(parcel)
        }

        override fun newArray(size: Int): Array<LinkedCourse?> {
            return arrayOfNulls(size)
        }
    }


}
