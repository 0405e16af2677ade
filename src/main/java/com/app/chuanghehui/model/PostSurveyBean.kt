/*
 * Mutable Gson-mapped payload for a survey form, carrying class, form and lesson ids, a reason
 * text and optional string lists.
 */
package com.app.chuanghehui.model

import com.google.gson.annotations.SerializedName

data class PostSurveyBean(@SerializedName("class_id") var class_id: Int = 0, @SerializedName("form_id") var form_id: Int = 0, @SerializedName("reason") var reasonContent: String = "", @SerializedName("lesson_id") var lesson_id: Int = 0, @SerializedName("times") var times: List<String>? = emptyList(), @SerializedName("form_items") var form_items: List<String>? = emptyList())
