/*
 * Carries course pay details between Android components through a Parcel. writeToParcel writes the
 * eleven fields in declaration order, and the Parcel constructor reads them back in exactly that
 * order, so the two lists must be changed together. CREATOR is what the framework calls to rebuild
 * an instance.
 */
package com.app.chuanghehui.model

import android.os.Parcel
import android.os.Parcelable

data class SingleCoursePayData(
        val cover:String,
        val courseName:String,
        val totalLesson:String,
        val learning:String,
        val price:Int,
        val validTime:String,
        val linePrice:Int,
        val tips:String,
        val courseId:String,
        val productId:Int,
        val code:String,
): Parcelable {
    /**
     * Each string read is forced non-null with !!, so a parcel whose values are out of step with
     * this order fails here with an exception.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cover)
        parcel.writeString(courseName)
        parcel.writeString(totalLesson)
        parcel.writeString(learning)
        parcel.writeInt(price)
        parcel.writeString(validTime)
        parcel.writeInt(linePrice)
        parcel.writeString(tips)
        parcel.writeString(courseId)
        parcel.writeInt(productId)
        parcel.writeString(code)
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SingleCoursePayData> {
        override fun createFromParcel(parcel: Parcel): SingleCoursePayData {
            return SingleCoursePayData(parcel)
        }

        /**
         * Slots start as null, which is why the element type is nullable.
         */
        override fun newArray(size: Int): Array<SingleCoursePayData?> {
            return arrayOfNulls(size)
        }
    }
}
