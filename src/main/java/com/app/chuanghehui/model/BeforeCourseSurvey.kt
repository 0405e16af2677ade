/*
 * Gson data classes for a pre-course survey response: the class, its lesson time slots, and a form
 * of question items. @SerializedName maps the JSON keys "class", "lesson_time" and "val". Two of
 * those keys are Kotlin keywords. The mutable fields leave and content let values change after
 * parsing.
 */
package com.app.chuanghehui.model

import com.google.gson.annotations.SerializedName

data class BeforeCourseSurvey(
    @SerializedName("class")
    val classInfo: ClassInfo,
    @SerializedName("lesson_time")
    val lessonTimeList: ArrayList<LessonTime>,
    val form: Form,
    val shareUrl: String,
    val is_overdue: Int, //1：已超期 0：未超期
    val is_permission: Int, //1：有权限 0：无权限
    val is_attendance: Int //1：是 0：否
) {
    data class ClassInfo(
        val name: String = "",
        val lecture: String = "",
        val form_id: Int = 0,
        val descp: String = "",
        val teacher: String = ""
    )

    /**
     * leave is the only var here, so each time slot's value can be changed in place.
     */
    data class LessonTime(
        val time_id: Int = 0,
        val start_at: String = "",
        val end_at: String = "",
        var leave: Int = 0,
        val reason: String = ""
    )

    data class Form(
        val id: Int = 0,
        val name: String = "",
        val descp: String = "",
        val created_at: String = "",
        val items: ArrayList<Item>
    ) {
        /**
         * content is read from the JSON key "val". Because input_options is List<Any>, the type of
         * each option depends on the parsed JSON.
         */
        data class Item(
            val id: Int = 0,
            val form_id: Int = 0,
            val sort: Int = 0,
            val group: String = "",
            val question: String = "",
            @SerializedName("val")
            var content: String = "",
            val descp: String = "",
            val input_type: String = "",
            val input_options: List<Any>,
            val multiple: Int = 0,
            val required: Int = 0,
            val created_at: String = ""
        )
    }
}
