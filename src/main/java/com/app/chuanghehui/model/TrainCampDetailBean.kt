/*
 * Maps a training camp detail JSON payload onto Kotlin data classes that Gson fills in by
 * reflection. The top-level bean holds scalar camp fields plus three lists: course modules, live
 * modules and exercises. Course and live modules each wrap their own list of lessons. Every
 * constructor parameter has a default, so Kotlin also emits a no-argument constructor, and a key
 * absent from the JSON leaves its field at that default. Every class implements Serializable, and
 * so does ArrayList, so the whole tree can go through Java serialization.
 */
package com.app.chuanghehui.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The JSON key "live" fills the property lives, so Kotlin code and JSON use different names for
 * the same list. An absent list stays an empty ArrayList, so callers can iterate it without a null
 * check.
 */
data class TrainCampDetailBean(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("price") val price: Int = 0,
    @SerializedName("detail_url") val detail_url: String = "",
    @SerializedName("view_num") val view_num: Int = 0,
    @SerializedName("course") val course: ArrayList<Course> = ArrayList(),
    @SerializedName("live") val lives: ArrayList<Live> = ArrayList(),
    @SerializedName("wx_code") val wx_code: String = "",
    @SerializedName("exercise") val exercise: ArrayList<Exercise> = ArrayList(),
    @SerializedName("share_img") val share_img: String = "",
    @SerializedName("share_url") val share_url: String = "",
    @SerializedName("last_learned") val last_learned: Int = 0,
    @SerializedName("school_id") val school_id: Int = 0,
    @SerializedName("class_id") val class_id: Int = 0,
    @SerializedName("buy_button_text") val buy_button_text: String = "",
    @SerializedName("school_name") val school_name: String = "",
    @SerializedName("title") val title: String = "",
    ) : Serializable {
    /**
     * One course module: its id, catalog and name, and its lessons. The nested JSON key is also
     * "course", the same key the top-level list uses, and it lands in InCourseS.
     */
    data class Course(
        @SerializedName("id") val id: Int = 0,
        @SerializedName("catalog_id") val catalog_id: Int = 0,
        @SerializedName("module_name") val module_name: String = "",
        @SerializedName("course") val InCourseS: ArrayList<InCourse> = ArrayList()
    ) : Serializable {
        /**
         * A single course lesson inside a module. Its module_id can be matched against the
         * enclosing Course id.
         */
        data class InCourse(
            @SerializedName("id") val id: Int = 0,
            @SerializedName("module_id") val module_id: Int = 0,
            @SerializedName("lesson_type") val lesson_type: String = "",
            @SerializedName("lesson_name") val lesson_name: String = "",
            @SerializedName("status") val status: Int = 0,
            @SerializedName("camp_cover") val camp_cover: String = "",
            @SerializedName("teacher_name") val teacher_name: String = "",
            @SerializedName("teacher_title") val teacher_title: String = "",
            @SerializedName("class_id") val class_id: Int = 0,
            @SerializedName("lesson_hour") val lesson_hour: Int = 0,
            @SerializedName("course_study_rate") val course_study_rate: Int = 0,
            @SerializedName("user_status") val user_status: Int = 0
            ) : Serializable
    }
    /**
     * One live module, shaped like Course. Its lessons sit under a nested "live" key and land in
     * Inlives.
     */
    data class Live(
        @SerializedName("id") val id: Int = 0,
        @SerializedName("catalog_id") val catalog_id: Int = 0,
        @SerializedName("module_name") val module_name: String = "",
        @SerializedName("live") val Inlives: ArrayList<InLive> = ArrayList()
    ) : Serializable {
        /**
         * A live session. live_status and subs_status are var, so they can be changed in place on
         * the parsed object while the other fields stay fixed.
         */
        data class InLive(
            @SerializedName("module_id") val module_id: Int = 0,
            @SerializedName("lesson_type") val lesson_type: String = "",
            @SerializedName("lesson_name") val lesson_name: String = "",
            @SerializedName("id") val id: Int = 0,
            @SerializedName("lecturer_name") val lecturer_name: String = "",
            @SerializedName("lecturer_cover") val lecturer_cover: String = "",
            @SerializedName("lecturer_title") val lecturer_title: String = "",
            @SerializedName("if_replay") val if_replay: Int = 0,
            @SerializedName("live_start_time") val live_start_time: String = "",
            @SerializedName("live_end_time") val live_end_time: String = "",
            @SerializedName("live_status") var live_status: Int = 0,//直播状态
            @SerializedName("subs_status") var subs_status: Int = 0,
            @SerializedName("live_url") val live_url: String = "",
            @SerializedName("live_start_time_text") val live_start_time_text: String = ""
        ) : Serializable
    }
    data class Exercise(
        val id: Int = 0,
        val subject_id: Int = 0,
        val class_id: Int = 0,
        val author: Int = 0,
        val content: String = "",
        val nickname: String = "",
        val avatar: String = "",
        val course_id: Int = 0,
        val course_name: String = "",
        val user_id: Int? = null,
        val ugc_id: Int? = null,
        val object_type:Int? = null,
    ) : Serializable
}
