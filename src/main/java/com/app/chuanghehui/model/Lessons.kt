/*
 * Gson data model for a paged lesson list response. The outer class holds the page metadata and
 * the list, and the inner class holds each lesson. Every constructor parameter has a default, so
 * Kotlin generates a no-argument constructor and any key missing from the JSON keeps its default.
 */
package com.app.chuanghehui.model

import com.google.gson.annotations.SerializedName

/**
 * The nextPageUrl and prevPageUrl fields are typed Any, so Gson stores whatever JSON value it
 * finds under those keys. Callers must check the runtime type before treating them as a URL
 * string.
 */
data class Lessons(
    @SerializedName("current_page")
    val currentPage: Int = 0,
    @SerializedName("data")
    val data: List<Lesson> = listOf(),
    @SerializedName("first_page_url")
    val firstPageUrl: String = "",
    @SerializedName("from")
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
    @SerializedName("to")
    val to: Int = 0,
    @SerializedName("total")
    val total: Int = 0
) {
    data class Lesson(
        var id: String = "",
        var name: String = "",
        val lesson_name: String = "",
        var cover: String = "",
        var type: String? = null,
        @SerializedName("live_status")
        val liveStatus: String = "",
        @SerializedName("start_at")
        val startAt: String = "",

        @SerializedName("is_free")
        val isFree: Int = 0,
        val sort: Int = 0,
        @SerializedName("playback_done")
        val playbackDone: Int = 0,
        @SerializedName("has_quiz")
        val hasQuiz: Int = 0,

        @SerializedName("finish_rate")
        var finishRate: Int = 0,
        //作业完成了
        @SerializedName("quiz_fin")
        val quizFin: Int = 0,
        @SerializedName("course_id")
        var courseId: String = "",
        @SerializedName("material_path")
        var materialPath: String? = null,
        @SerializedName("status_updated_at")
        val statusUpdatedAt: Int = 0,
        @SerializedName("video_time")//课程时长
        var videoTime: Int = 0,

        //以下属性客户端自己加的字段
        //是否点击了播放按钮,视频播放
        var is_play: Boolean = false,
        var duration: Int = 0,//播放时长
        var speed: Float = 1.0f,//倍数

        var isVideo: Boolean = false,
        //1：有音频、视频
        //2：有音频，无视频
        var playType: Int = 0,
        //收费课程 是否解锁
        var lock: Boolean = false,
        var isType: Int = 0,

        var summary_pdf_image: String? = null,
        var index: Int = -1,
        var audio_size: Long = 0,
        var video_size: Long = 0,
        var audio_url: String = "",//音频地址
        var class_id: Int=0,//班级的id
        var single_id: Int? = null,
        var hasSingle: Boolean? = false //该课是否有单课
    )
}
