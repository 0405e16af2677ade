/*
 * Holds the parsed reply of a ticket sign-up request: one nested activity record plus an integer
 * user status. Every constructor parameter has a default, so Kotlin also generates a no-argument
 * constructor, and Gson builds objects through it. Keys missing from the JSON therefore keep their
 * defaults (0 or an empty string) instead of becoming null. Both classes are Serializable, so the
 * whole result can be written out with Java serialization.
 */
package com.app.chuanghehui.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 门票报名返回的结果信息实体
 */
data class TicketSignUpResultBean(
    @SerializedName("activity_info") val activity_info: ActivityInfo = ActivityInfo(),
    @SerializedName("user_status") val user_status: Int = 0
) : Serializable {
    /**
     * Mirrors the "activity_info" JSON object field for field. All times, plat_id and
     * initial_join_num are kept as the raw strings received, and flags such as status or if_replay
     * stay raw Ints, with nothing here parsing or checking them. This class must itself be
     * Serializable, because serializing the outer object also serializes this one and would
     * otherwise throw NotSerializableException.
     */
    data class ActivityInfo(
        @SerializedName("id") val id: Int = 0,
        @SerializedName("category_id") val category_id: Int = 0,
        @SerializedName("category_ref_id") val category_ref_id: Int = 0,
        @SerializedName("type") val type: Int = 0,
        @SerializedName("list_cover") val list_cover: String = "",
        @SerializedName("describe") val describe: String = "",
        @SerializedName("xcx_cover") val xcx_cover: String = "",
        @SerializedName("title") val title: String = "",
        @SerializedName("introduce") val introduce: String = "",
        @SerializedName("cover_url") val cover_url: String = "",
        @SerializedName("share_url") val share_url: String = "",
        @SerializedName("live_url") val live_url: String = "",
        @SerializedName("address") val address: String = "",
        @SerializedName("status") val status: Int = 0,
        @SerializedName("share_times") val share_times: Int = 0,
        @SerializedName("index_status") val index_status: Int = 0,
        @SerializedName("delete_status") val delete_status: Int = 0,
        @SerializedName("start_time") val start_time: String = "",
        @SerializedName("end_time") val end_time: String = "",
        @SerializedName("pv") val pv: Int = 0,
        @SerializedName("plat_id") val plat_id: String = "",
        @SerializedName("share_qrcode") val share_qrcode: String = "",
        @SerializedName("initial_join_num") val initial_join_num: String = "",
        @SerializedName("create_time") val create_time: String = "",
        @SerializedName("update_time") val update_time: String = "",
        @SerializedName("live_start_time") val live_start_time: String = "",
        @SerializedName("live_end_time") val live_end_time: String = "",
        @SerializedName("if_replay") val if_replay: Int = 0,
        @SerializedName("if_finished_notice") val if_finished_notice: Int = 0,
        @SerializedName("sign_up_end_time") val sign_up_end_time: String = ""
    ) : Serializable
}
