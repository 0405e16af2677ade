/*
 * Holds the list of user entries that Gson reads from the JSON "data" array; the outer object and
 * each entry are Serializable, so either can be passed whole.
 */
package com.app.chuanghehui.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class HistoryGroupBean(
        @SerializedName("data")
        var itemList: ArrayList<Item> = arrayListOf()
) : Serializable {
    /**
     * Each field defaults to an empty string, so fields missing from the JSON stay non-null.
     */
    data class Item(
            var source: String = "",
            var user_id: String = "",
            var nickname: String = "",
            var avatar: String = ""
    ) : Serializable
}
