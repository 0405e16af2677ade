/*
 * Holds a JSON reply that Gson parses into point totals plus two task lists, each with an is_show
 * flag. @SerializedName maps each snake_case JSON key to its property.
 */
package com.app.chuanghehui.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every constructor parameter has a default, so Kotlin emits a no-argument constructor that Gson
 * uses. A key missing from the JSON therefore keeps its default, such as a fresh empty object. An
 * explicit JSON null still stores null in these non-null properties.
 */
data class ScoreCenterBean(
        @SerializedName("my_point")
        var myPoint: MyPoint =MyPoint(),
        @SerializedName("my_task")
        var myTask: MyTask = MyTask(),
        @SerializedName("special_task")
        var specialTask: SpecialTask  = SpecialTask()
       ) : Serializable{

    /**
     * Each nested class also implements Serializable, because Java serialization of a
     * ScoreCenterBean fails on any field whose type does not.
     */
    data class MyPoint (
            @SerializedName("is_show")
            var is_show: Int = 0,
            @SerializedName("point")
            var point: Int = 0,
            @SerializedName("expire_point")
            var expire_point: Int = 0
    ) : Serializable

    /**
     * The JSON key item fills itemList. If the key is missing, itemList stays an empty ArrayList
     * rather than null.
     */
    data class MyTask (
           @SerializedName("is_show")
            var is_show: Int = 0,
           @SerializedName("item")
            var itemList: ArrayList<MyTaskItem> = arrayListOf()
    ) : Serializable{
        /**
         * Missing String keys leave empty text and missing Int keys leave 0. finish_extra is kept
         * as unparsed text.
         */
        data class MyTaskItem (
                @SerializedName("id")
                var id: Int = 0,
                @SerializedName("title")
                var title: String ="",
                @SerializedName("description")
                var description: String ="",
                @SerializedName("type")
                var type: Int = 0,
                @SerializedName("icon")
                var icon: String ="",
                @SerializedName("point")
                var point: Int = 0,
                @SerializedName("member_exclusive")
                var member_exclusive: Int = 0,
                @SerializedName("finish_status")
                var finish_status: Int = 0,
                @SerializedName("finish_extra")
                var finish_extra: String =""
        ) : Serializable
    }

    /**
     * Shares MyTask's JSON keys is_show and item, but its items are SpecialItem.
     */
    data class SpecialTask (
            @SerializedName("is_show")
            var is_show: Int = 0,
            @SerializedName("item")
            var itemList: ArrayList<SpecialItem> = arrayListOf()
    ) : Serializable{
        /**
         * Unlike MyTaskItem, it has no icon, member_exclusive or finish_extra, and it adds
         * finish_frequency.
         */
        data class SpecialItem (
                @SerializedName("id")
                var id: Int = 0,
                @SerializedName("title")
                var title: String ="",
                @SerializedName("description")
                var description: String ="",
                @SerializedName("type")
                var type: Int = 0,
                @SerializedName("point")
                var point: Int = 0,
                @SerializedName("finish_frequency")
                var finish_frequency: Int = 0,
                @SerializedName("finish_status")
                var finish_status: Int = 0
        ) : Serializable
    }
}
