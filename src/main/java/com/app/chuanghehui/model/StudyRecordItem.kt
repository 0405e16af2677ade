/*
 * Holds one study record parsed from JSON by Gson. Several fields accept either of two key names,
 * so the same class can read differently shaped payloads into one set of properties.
 */
package com.app.chuanghehui.model

import com.google.gson.annotations.SerializedName

/**
 * Gson fills each annotated field from its value key or its alternate. For example, both "cover"
 * and "lesson_cover" fill lesson_cover, and user_count is filled from "last_study_node" or
 * "user_count". Every parameter has a default, so Kotlin emits a no-argument constructor, and keys
 * missing from the JSON leave tabType at 0 and headType at 1. viewType, tabType and headType are
 * var, so they can be changed after parsing.
 */
data class StudyRecordItem(
        @SerializedName(alternate = ["lesson_cover"], value = "cover")
        val lesson_cover: String? = null,
        @SerializedName(alternate = ["name"], value = "title")
        val name: String? = null,
        @SerializedName(alternate = ["user_count"], value = "last_study_node")
        val user_count: Int? = null,
        val total_lesson: Int? = null,
        val plan_model: Int? = null,
        val type: Int? = null,
        @SerializedName(alternate = ["plan_title"], value = "type_name")
        val plan_title: String? = null,
        val finish_rate: Int? = null,
        val id: Int? = null,
        val plan_id: Int? = null,
        val user_lesson_node: Int? = null,
        val class_id: Int? = null,
        val school_name: String? = null,
        val left_days: Int? = null,
        @SerializedName(alternate = ["teacher_name"], value = "lecturer_name")
        val teacher_name: String? = null,
        @SerializedName(alternate = ["teacher_title"], value = "lecturer_title")
        val teacher_title: String? = null,
        val study_num: Int? = null,
        val finish_status: Int? = null,
        val mini_mba_class_id: Int? = null,
        var viewType: Int? = null,
        var tabType: Int = 0,
        var headType: Int? = 1,
        val course_is_free: Int? = null,
        val commodity_id: Int? = null,
        val commodity_price: Int? = null,
        val commodity_user_status: Int? = null,
        val myCourse: List<MyCourse>? = null,
        val end_date: String? = null,
        val commodity_left_days: Int? = null,
        val commodity_is_expire: Int? = null,
        val left_days_limit: Int? = null
)
