/*
 * Holds one activity record parsed by Gson, with a nested tag type. Most properties use the JSON
 * key names as written, while @SerializedName maps three snake_case keys onto camelCase
 * properties.
 */
package com.app.chuanghehui.model

import com.google.gson.annotations.SerializedName

/**
 * tags defaults to an empty list only when this constructor is called without it.
 */
data class ActiveBean(
    val content: String,
    val cover: String,
    val created_at: String,
    val created_by: Int,
    val deleted_at: Any,
    val descp: String,
    val id: Int,
    val is_live_video: Int,
    @SerializedName("live_url")val liveUrl: String,
    @SerializedName("live_record_url")val liveRecordUrl: String,
    val live_id: Int,
    val reg_cnt: Int,
    val reg_end_dt: String,
    val reg_form_id: Int,
    val reg_start_dt: String,
    val start_dt: String,
    val end_dt:String,
    val status: Int,
    val title: String,
    val type: Int,
    @SerializedName("need_enroll") val needEnroll :Int,
    val updated_at: String,
    val address: String,
    val updated_by: Int,
    val tags: List<TagBean> = emptyList()
) {
    /**
     * One tag of the activity; id falls back to 0 when the constructor call omits it.
     */
    data class TagBean(
        val id: Int = 0,
        val name: String
    )
}
