/*
 * Gson-mapped two-level category tree. A parent category lists its child categories under the
 * "son" key in sonList. Both levels implement Serializable because Java serialization needs every
 * object in the graph to do so.
 */
package com.app.chuanghehui.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class PublicCourseCategoryXCXBean(
        @SerializedName("id")
        var  id: Int = 0,
        @SerializedName("category")
        var  category: String ="",
        @SerializedName("introduce")
        var introduce: String ="",
        @SerializedName("sort")
        var sort: Int = 0,
        @SerializedName("delete_status")
        var delete_status: Int = 0,
        @SerializedName("parent_id")
        var parent_id: Int = 0,
        @SerializedName("son")
        var sonList: ArrayList<Son> = ArrayList()
):Serializable{
    /**
     * Child entry with the parent's fields but no nested list, so the tree has only two levels;
     * parent_id holds the owning category's id.
     */
    data class Son(
            @SerializedName("id")
            var id: Int = 0,
            @SerializedName("category")
            var category: String ="",
            @SerializedName("introduce")
            var introduce: String ="",
            @SerializedName("sort")
            var sort: Int = 0,
            @SerializedName("delete_status")
            var delete_status: Int = 0,
            @SerializedName("parent_id")
            var parent_id: Int = 0
    ):Serializable
}
