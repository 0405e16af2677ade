/*
 * Question record sent through an Android Parcel. writeToParcel and CREATOR must write and read
 * the same fields in the same order: content first, then the id flag.
 */
package com.app.chuanghehui.model

import android.os.Parcel
import android.os.Parcelable

data class QuestionBase (
        val content: String? = null,
        val id: Int? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(content)
        // A leading flag marks whether an id follows
        if (id != null) {
            parcel.writeInt(1)
            parcel.writeInt(id)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<QuestionBase> {
        /**
         * The second readInt runs only when the flag is nonzero; for example, flag 0 gives a null
         * id and reads no further int.
         */
        override fun createFromParcel(parcel: Parcel): QuestionBase {
            return QuestionBase(
                    parcel.readString(),
                    if (parcel.readInt() != 0) parcel.readInt() else null)
        }

        override fun newArray(size: Int): Array<QuestionBase?> {
            return arrayOfNulls(size)
        }
    }
}
