/*
 * Models one paged response of vlog videos, deserialized by Gson from JSON. Fields without
 * @SerializedName must match the JSON keys exactly, which is why many are snake_case. The outer
 * class holds the paging metadata and the list of Data entries, and a Data entry may carry an AD.
 * Every class is Serializable, so each nested type must be Serializable too.
 */
package com.app.chuanghehui.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every parameter has a default, so Kotlin generates a no-arg constructor and keys absent from the
 * JSON keep these defaults. nextPageUrl and prevPageUrl are typed Any, so Gson stores whatever
 * JSON shape arrives there.
 */
data class VLogVideoItemBean(
    @SerializedName("current_page")
    val currentPage: Int = 0,
    val data: List<Data> = emptyList(),
    @SerializedName("first_page_url")
    val firstPageUrl: String = "",
    val from: Int = 0,
    @SerializedName("last_page")
    val lastPage: Int = 0,
    @SerializedName("last_page_url")
    val lastPageUrl: String = "",
    @SerializedName("next_page_url")
    val nextPageUrl: Any = Any(),
    @SerializedName("path")
    val path: String = "",
    @SerializedName("per_page")
    val perPage: Int = 0,
    @SerializedName("prev_page_url")
    val prevPageUrl: Any = Any(),
    val to: Int = 0,
    val total: Int = 0
) : Serializable {
    /**
     * The counts, play, current, the *Str strings, if_like, footerType and ad are var, so they can
     * be changed in place after parsing.
     */
    data class Data(
        val pkid: Int = 0,
        val title: String = "",
        val cover: String = "",
        val list_cover: String = "",
        val video_address: String = "",
        val ali_video_address: String = "",
        val video_time_length: String = "",
        var comm_num: Int = 0,
        var like_num: Int = 0,
        var play_num: Int = 0,
        var commNumStr: String? =null,
        var likeNumStr: String? =null,
        var shareNumStr: String? =null,
        var playNumStr: String? =null,
        var play: Boolean = false,//播放状态
        var current: Long? = null,
        var share_num: Int = 0,
        val type_id: Int = 0,
        val create_time: String = "",
        val share_title: String = "",
        val share_cover: String = "",
        val timeline_share_cover: String = "",
        val friend_cover: String = "",
        val share_qrcode: String = "",
        val share_url: String? = "",
        var if_like: Int = 0,
        val size:Int?=0,
        val sizeMB:String?=null,
        var footerType: Int = 0,
        @SerializedName("advertising")
        var ad: AD? = null,
        val hori_cover:String? = null // 横屏封面
    ):Serializable {
        /**
         * Reaches Data only through the JSON key "advertising"; every field defaults when absent.
         */
        data class AD(
            val id: Int = 0,
            val type: Int = 0,
            val title: String = "",
            val cover: String = "",
            val target_value: String = "",
            val introduce: String = "",
            val button_text: String = "",
            val video_id: Int = 0,
            val app_type: Int = 0,
            val app_target_value: Int = 0
        ) : Serializable
    }
}
