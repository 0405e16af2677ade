/*
 * Describes the JSON shape of a training plan as Gson reads it: one plan record holding two module
 * lists, resume ids, share details and Int flags, with lessons and live sessions nested below the
 * modules. Each @SerializedName string is the JSON key that is read, so a Kotlin property can be
 * renamed freely, but editing the annotation changes which key is read. Every constructor
 * parameter has a default, so Kotlin emits a no-argument constructor that Gson can call, and keys
 * missing from the JSON keep these defaults instead of becoming null. All types declared here
 * implement Serializable so the plan can go through Java serialization, and any nested type added
 * later must do the same.
 */
package com.app.chuanghehui.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Top-level plan record. focus_course and course_data both hold module entries with the same id,
 * catalog and task fields, but as different types, so code written for one list cannot take the
 * other without mapping. course_data also groups its entries by date. last_catalog, last_module
 * and last_task are plain Int ids that default to 0, so a 0 cannot be told apart from a missing
 * key. evaluation and is_minimba_basic have no annotation, so Gson matches them by their property
 * names and leaves them null when they are absent.
 */
data class PlanTrainBean(

    @SerializedName(value="name")
    val name:String="",
    @SerializedName(value="plan_id")val plan_id:Int=0,

    @SerializedName(value = "course_is_unclock")
    val course_is_unclock:Int=0,

    @SerializedName(value = "focus_course")

    var focus_course: ArrayList<focus_Course> = arrayListOf<focus_Course>(),


    @SerializedName(value = "course_data")

    var course_data: ArrayList<Course_data> = ArrayList(),

    @SerializedName(value="last_catalog")
    val last_catalog: Int=0,
    @SerializedName(value="last_module")
    val last_module: Int=0,
    @SerializedName(value="last_task")
    val last_task: Int=0,
    @SerializedName(value = "shareDetail")
    val shareDetail: ShareDetail=ShareDetail(),
    @SerializedName(value="has_check")
    val has_check:Int=0,
    @SerializedName(value="score_has_new")
    val score_has_new:Int=0,
    val evaluation: Evaluation? = null,//评估报告
    val is_minimba_basic: Int? = null
):Serializable{
    /**
     * Share payload. Every field is a String, including plan_id and school_id, while the outer
     * record's plan_id is an Int, so comparing the two needs a conversion.
     */
    data class ShareDetail(
        @SerializedName(value="shareUrl") val shareUrl: String="",
        @SerializedName(value="shareTitle") val shareTitle: String="",
        @SerializedName(value="shareDesc") val shareDesc: String="",
        @SerializedName(value="shareImage") val shareImage: String="",
        @SerializedName(value="plan_id") val plan_id: String="",
        @SerializedName(value="plan_title") val plan_title: String="",
        @SerializedName(value="school_id") val school_id: String="",
        @SerializedName(value="school_name") val school_name: String=""):Serializable {

    }

    /**
     * Module entry in focus_course. Its tasks list uses the Task type nested below, not
     * Course_data.Item.Task. It also lacks the unclock_monthDay, is_last_study, isExpend and
     * live_info fields that the course_data entries carry. Every field except tasks is val, so a
     * changed entry has to be built with copy().
     */
    data class focus_Course(
        @SerializedName(value="id")
        val id: Int = 0,

        @SerializedName(value = "module_name")
        val module_name: String = "",

        @SerializedName(value = "catalog_id")
        val catalog_id: Int = 0,

        @SerializedName(value = "catalog_name")
        val catalog_name: String = "",

        @SerializedName(value="icon")
        val icon: String = "",

        @SerializedName(value = "description")
        val description: String = "",

        @SerializedName(value = "unclock_at")
        val unclock_at: String = "",

        @SerializedName(value="is_elective")
        val is_elective: Int = 0,

        @SerializedName(value="tasks_count")
        val tasks_count: Int = 0,

        @SerializedName(value="dateSort")
        val dateSort: String = "",

        @SerializedName(value="study_count")
        val study_count: Int = 0,

        @SerializedName(value = "study_finish")
        val study_finish: Int = 0,

        @SerializedName(value = "is_unclock")
        val is_unclock: Int = 0,

        @SerializedName(value = "tasks")

        var tasks: ArrayList<Task> = ArrayList()
    ):Serializable{
        /**
         * Lesson inside a focus module. Every field is a read-only Int except lesson_name. Unlike
         * Course_data.Item.Task, it has no live-session fields, so live data only reaches the
         * screen through course_data.
         */
        data class Task(





            @SerializedName(value="id")
            val id: Int=0,

            @SerializedName(value = "lesson_type")
            val lesson_type: Int=0,


        @SerializedName(value = "lesson_name")
            val lesson_name: String="",

        @SerializedName(value="related_source")
            val related_source: Int=0,

        @SerializedName(value="is_last_study")
            val is_last_study:Int=0,
        @SerializedName(value="user_status")
            val user_status: Int=0,

        @SerializedName(value = "course_min_count")
            val course_min_count:Int=0,
        @SerializedName(value="course_study_rate")
            val course_study_rate: Int=0,

        @SerializedName(value = "lesson_unclock")
            val lesson_unclock: Int=0
        ):Serializable

    }

    /**
     * One date bucket of course_data. The property items is read from the JSON key item, so the
     * Kotlin name and the key differ. Both fields are var and can be reassigned in place.
     */
    data class Course_data(
        @SerializedName(value="date") var date: String="",
        @SerializedName(value="item") var items: List<Item> = java.util.ArrayList()):Serializable{
        /**
         * Module entry inside a date bucket. isExpend is annotated like a JSON key, but as a var
         * Boolean it can also be flipped locally, and it starts false when the JSON omits it.
         * liveInfo is read from live_info and holds Live_Info entries that are kept separate from
         * tasks.
         */
        data class Item(
            @SerializedName(value="id")
            var id: Int = 0,
            @SerializedName(value="module_name")
            var module_name: String = "",
            @SerializedName(value="catalog_id")
            var catalog_id: Int = 0,
            @SerializedName(value="catalog_name")
            var catalog_name: String = "",
            @SerializedName(value="icon")
            var icon: String = "",
            @SerializedName(value = "description")
            var description: String = "",
            @SerializedName(value = "unclock_at")
            var unclock_at: String = "",
            @SerializedName(value="is_elective")
            var is_elective: Int = 0,
            @SerializedName(value="tasks_count")
            var tasks_count: Int = 0,
            @SerializedName(value="dateSort")
            var dateSort: String = "",
            @SerializedName(value="unclock_monthDay")
            var unclock_monthDay: String = "",
            @SerializedName(value="study_count")
            var study_count: Int = 0,
            @SerializedName(value = "study_finish")
            var study_finish: Int = 0,
            @SerializedName(value = "is_unclock")
            var is_unclock: Int = 0,
            @SerializedName(value = "is_last_study")
            var is_last_study: Int = 0,
            @SerializedName(value = "tasks")

            var tasks: ArrayList<Task> = ArrayList(),

            @SerializedName(value = "isExpend")
            var isExpend: Boolean=false,

            @SerializedName(value="live_info") var liveInfo:ArrayList<Live_Info> = ArrayList(),

            ):Serializable{
            // Lesson inside a Course_data item. The first nine fields are var and match
            // focus_Course.Task field for field, while the live-session fields after them are val.
            // Unlike the other String fields, which default to empty, server_time defaults to a
            // fixed timestamp, so a missing key still yields a date-time string in the same
            // format.
            data class Task (
                @SerializedName(value="id")
                var id: Int=0,
                @SerializedName(value = "lesson_type")
                var lesson_type: Int=0,
                @SerializedName(value = "lesson_name")
                var lesson_name: String="",
                @SerializedName(value="related_source")
                var related_source: Int=0,
                @SerializedName(value="is_last_study")
                var is_last_study:Int=0,
                @SerializedName(value="user_status")
                var user_status: Int=0,
                @SerializedName(value = "course_min_count")
                var course_min_count:Int=0,
                @SerializedName(value="course_study_rate")
                var course_study_rate: Int=0,
                @SerializedName(value = "lesson_unclock")
                var lesson_unclock: Int=0,
                @SerializedName(value = "live_start_before")
                val live_start_before:String="",
                @SerializedName(value="live_end_at")
                val live_end_at:String="",
                @SerializedName(value="server_time")
                val server_time:String="2019-08-13 09:30:00",
                @SerializedName(value="live_is_playback")
                val live_is_playback:Int=0,
                @SerializedName(value = "live_date")
                val live_date:String="",
                @SerializedName(value="top_avatar")
                val top_avatar:String="",
                @SerializedName(value="live_url")
                val live_url:String="",
                @SerializedName(value="status_str")
                val status_str:String="",
                @SerializedName(value="live_status")
                val live_status:Int=0
            ):Serializable

            // Live session entry. It repeats every field of Item.Task and adds lesson_id, which is
            // a String while id is an Int, and live_start_at. Nothing ties the two types together,
            // so a change to a shared live field has to be made in both.
            data class Live_Info (
                @SerializedName(value="id")
                var id: Int=0,
                @SerializedName(value = "lesson_type")
                var lesson_type: Int=0,
                @SerializedName(value = "lesson_name")
                var lesson_name: String="",
                @SerializedName(value="lesson_id")
                var lesson_id: String="",
                @SerializedName(value="related_source")
                var related_source: Int=0,
                @SerializedName(value="is_last_study")
                var is_last_study:Int=0,
                @SerializedName(value="user_status")
                var user_status: Int=0,
                @SerializedName(value = "course_min_count")
                var course_min_count:Int=0,
                @SerializedName(value="course_study_rate")
                var course_study_rate: Int=0,
                @SerializedName(value = "lesson_unclock")
                var lesson_unclock: Int=0,
                @SerializedName(value = "live_start_before")
                val live_start_before:String="",
                @SerializedName(value="live_end_at")
                val live_end_at:String="",
                @SerializedName(value="server_time")
                val server_time:String="2019-08-13 09:30:00",
                @SerializedName(value="live_is_playback")
                val live_is_playback:Int=0,
                @SerializedName(value = "live_date")
                val live_date:String="",
                @SerializedName(value="top_avatar")
                val top_avatar:String="",
                @SerializedName(value="live_url")
                val live_url:String="",
                @SerializedName(value="status_str")
                val status_str:String="",
                @SerializedName(value="live_status")
                val live_status:Int=0,
                @SerializedName(value = "live_start_at")
                val live_start_at:String="",
            ):Serializable

        }
    }
}
