/*
 * Models an exam result as Gson reads it from JSON: overall scores and counts, a list of
 * per-question details, and share data. Each question nests two option lists, the learner's chosen
 * items and the correct ones. Every class is Serializable, so the whole nested tree can go through
 * Java serialization together.
 */
package com.app.chuanghehui.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every parameter has a default, so Kotlin also generates a no-arg constructor, and keys missing
 * from the JSON keep these defaults.
 */
data class ExamResultBean(
    var id:Int = 0,
    var count:Int = 0,
    var score:Int = 0,
    var test_score:Int = 0,
    var success_num:Int = 0,
    var timesUsed: String = "",
    var enable_retest: Int = 0,
    @SerializedName("subjectdetail")
    var subject: ArrayList<Subject>? = arrayListOf(),
    var share:Share = Share()
) :Serializable{

    data class Subject(
        var subject_id:Int = 0,
        var type_id:Int = 0,
        var order_id:Int = 0,
        var is_success:Int = 0,
        var title:String = "",
        var analyse:String = "",
        @SerializedName("selfAnswerArr")
        var yourAnswer:ArrayList<YoursItem>? = arrayListOf(),
        @SerializedName("successAnswerArr")
        var rightAnswer:ArrayList<RightItem>? = arrayListOf()
    ):Serializable{
        /**
         * An option the learner chose, with its own item_isSuccess flag.
         */
        data class YoursItem(
            var order_id:Int = 0,
            var item_title:String = "",
            var item_idName:String = "",
            var item_isSuccess:Int = 0
        ):Serializable
        /**
         * A correct option, matched by order_id and item_idName.
         */
        data class RightItem(
            var order_id:Int = 0,
            var item_idName:String = "",
            var item_title:String = ""
        ):Serializable
    }

    /**
     * Fields come from the JSON "share" object by property name.
     */
    data class Share(
        var title:String = "",
        var score:Int = 0,
        var beat_rate:Int = 0,
        var famousTitle:String = "",
        var famousName:String = "",
        var url:String = "",
        var courseName:String = "",
        var course_id:String = "",
        var course_name:String = "",
        val plan_id:String = "",
        val plan_title:String = "",
        val school_id:String = "",
        val school_name:String = ""
    ):Serializable
}
