/*
 * Holds one subject as Gson parses it from JSON: its text and class, answer and partaker counts,
 * the partakers' ids and avatars, and the exercise and draft state. Being Serializable, a whole
 * SubjectBean, with its nested partakers, can be written out as Java serialized data.
 */
package com.app.chuanghehui.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The JSON key partaker fills partakerList, and every other field name matches its key.
 */
data class SubjectBean(
        @SerializedName("id")
        val id:Int=0,
        @SerializedName("subject")
        val subject:String="",
        @SerializedName("class_id")
        val class_id:Int=0,
        @SerializedName("answer_count")
        val answer_count:Int=0,
        @SerializedName("partaker_count")
        val partaker_count:Int=0,
        @SerializedName("partaker")
        val partakerList:List<Partaker> = ArrayList(),
        @SerializedName("exercise_status")
        val exercise_status:Int=0,
        @SerializedName("exercise_id")
        val exercise_id:Int=0,
        @SerializedName("draft_status")
        val draft_status:Int=0,
        @SerializedName("draft_content")
        val draft_content:String="",
        @SerializedName("draft_id")
        val draft_id:Int=0
) :Serializable{
    /**
     * Partaker must also be Serializable, because serializing a SubjectBean serializes each entry
     * of its partakerList too.
     */
    data  class Partaker(
        @SerializedName("id")
        val id:Int=0,
        @SerializedName("avatar")
        val avatar:String=""
    ):Serializable
}
