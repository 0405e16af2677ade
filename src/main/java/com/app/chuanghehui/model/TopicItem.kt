package com.app.chuanghehui.model

import android.os.Parcel
import android.os.Parcelable

/**
 * 话题标签
 */
data class TopicItem(
    val tag_name: String? = null,
    val tag_id: String? = null,
    val is_star: String? = null,
    val total_count: Int? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as Int?
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(tag_name)
        parcel.writeString(tag_id)
        parcel.writeString(is_star)
        parcel.writeValue(total_count)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<TopicItem> {
        override fun createFromParcel(parcel: Parcel): TopicItem = TopicItem(parcel)

        override fun newArray(size: Int): Array<TopicItem?> = arrayOfNulls(size)
    }
}
