/*
 * Carries the data for a share screen and flattens it into an Android Parcel. writeToParcel writes
 * the fields in declaration order, and CREATOR reads them back in exactly that order. Adding,
 * removing or reordering a field means changing both sides together, or later reads land on the
 * wrong values.
 */
package com.app.chuanghehui.model

import android.os.Parcel
import android.os.Parcelable

data class SuccessShareData(
    var type: Int? = null,
    val shareImage: String? = null,
    val shareUrl: String? = null,
    val title: String? = null,
    val shareTitle: String? = null,
    val ugc_id: String? = null,
    val shareDesc: String? = null,
    val content: String? = null,
    val tags: MutableList<NewsBean.Dynamic_data.Tag>? = null,
    var lessonTitle: String? = null,
    var author: String? = null,
    var desc: String? = null,
    var lessonImage: String? = null,
    val num: Int? = null
) : Parcelable {

    /**
     * Returns 0 because none of the written fields holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nullable values are written with a leading presence flag (1 = present, 0 = null)
        if (type != null) {
            parcel.writeInt(1)
            parcel.writeInt(type!!)
        } else {
            parcel.writeInt(0)
        }

        parcel.writeString(shareImage)
        parcel.writeString(shareUrl)
        parcel.writeString(title)
        parcel.writeString(shareTitle)
        parcel.writeString(ugc_id)
        parcel.writeString(shareDesc)
        parcel.writeString(content)

        // Copied to a local val so the null check smart-casts. A non-null list writes flag 1, its
        // size, then each tag, so two tags write 1, 2, tag, tag. A null list writes only 0.
        val list = tags
        if (list != null) {
            parcel.writeInt(1)
            parcel.writeInt(list.size)
            list.forEach {
                it.writeToParcel(parcel,0)
            }
        } else {
            parcel.writeInt(0)
        }

        parcel.writeString(lessonTitle)
        parcel.writeString(author)
        parcel.writeString(desc)
        parcel.writeString(lessonImage)

        // num uses the same flag layout as type, so null and 0 stay distinct after reading back.
        if (num != null) {
            parcel.writeInt(1)
            parcel.writeInt(num!!)
        } else {
            parcel.writeInt(0)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<SuccessShareData> = object : Parcelable.Creator<SuccessShareData> {
            override fun createFromParcel(parcel: Parcel): SuccessShareData {
                // Each argument reads the Parcel in the order writeToParcel wrote it. For type,
                // tags and num, the flag int is read first and decides whether any more values
                // follow.
                return SuccessShareData(if (parcel.readInt() != 0) parcel.readInt() else null,
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        if (parcel.readInt() != 0){
                            val tags:MutableList<NewsBean.Dynamic_data.Tag> = mutableListOf()
                            var  size = parcel.readInt()
                            // Reads size tags through Tag's CREATOR, matching the writes for each
                            // tag above. A size of zero gives an empty list, not null.
                            while (size!=0){
                                tags.add(NewsBean.Dynamic_data.Tag.CREATOR.createFromParcel(parcel))
                                size--
                            }
                            tags
                        } else null,
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        if (parcel.readInt() != 0) parcel.readInt() else null)
            }

            // Gives an array of nulls of the requested length for the Parcel framework to fill.
            override fun newArray(size: Int): Array<SuccessShareData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
