/*
 * Holds a plan-class catalogue record that Gson fills from JSON using the @SerializedName keys:
 * cover, name, learning progress, expiry date, a list of course modules with their tasks, and an
 * optional last-studied position. Every constructor parameter has a default, so absent keys keep
 * those defaults. Every class in the tree implements Serializable, so the whole bean can be passed
 * as one object.
 */
package com.app.chuanghehui.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * @Package: com.app.chuanghehui.model
 * @Description: 计划班目录 数据基类
 */
data class PlanClassLessonBean (
        @SerializedName("course_data")
        var course_data: ArrayList<CourseData> =  ArrayList(),
        @SerializedName("cover")
        var cover: String = "",
        @SerializedName("name")
        var name: String = "",
        @SerializedName("learning_rate")
        var learning_rate: Int = 0,//学习进度
        @SerializedName("expire_date")
        var expire_date: String = "",//到期时间
        @SerializedName("last_study")
        var last_study: LastStudy? = null//上次学习的位置

): Serializable{

    /**
     * Must implement Serializable too, because the parent's course_data list holds it. Note that
     * isOpen uses a camelCase JSON key, unlike the snake_case keys around it.
     */
    data class CourseData(
            @SerializedName("id")
            var id: Int = 0,
            @SerializedName("module_name")
            var module_name: String = "",
            @SerializedName("isOpen")
            var isOpen: Boolean = false,
            @SerializedName("tasks")
            var tasks: List<Tasks> = emptyList()

    ) : Serializable{

        /**
         * The lesson_type, status and user_status fields stay raw ints with no meaning defined
         * here. Here related_source is a String.
         */
        data class Tasks(
                @SerializedName("id")
                var id: Int = 0,
                @SerializedName("lesson_type")
                var lesson_type: Int = 0,
                @SerializedName("lesson_name")
                var lesson_name: String = "",//名称
                @SerializedName("lesson_hour")
                var lesson_hour: Int = 0,
                @SerializedName("related_source")
                var related_source: String = "",
                @SerializedName("status")
                var status: Int = 0,
                @SerializedName("user_status")
                var user_status: Int = 0
        ) : Serializable
    }

    /**
     * Here related_source is an Int, unlike the String in Tasks, so the two cannot be compared
     * directly. If JSON omits last_study, the outer field stays null.
     */
    data class LastStudy (
            @SerializedName("id")
            var id: Int = 0,
            @SerializedName("module_id")
            var module_id: Int = 0,
            @SerializedName("lesson_type")
            var lesson_type: Int = 0,
            @SerializedName("lesson_name")
            var lesson_name: String = "",
            @SerializedName("related_source")
            var related_source: Int = 0
    ) : Serializable
}
