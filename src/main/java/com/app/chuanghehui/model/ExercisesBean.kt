/*
 * Gson models for one page of a paginated list response. The outer class holds page metadata and a
 * list of Data entries, and each entry may carry a nested Authors record. Every constructor
 * parameter has a default, so any key missing from the JSON keeps that default.
 */
package com.app.chuanghehui.model

import com.google.gson.annotations.SerializedName

/**
 * nextPageUrl and prevPageUrl are typed Any, so Gson stores whatever JSON value arrives there.
 * Callers must check its runtime type before using it.
 */
data class ExercisesBean(
    @SerializedName("current_page")
    val currentPage: Int = 0,
    val data: List<Data> = listOf(),
    @SerializedName("first_page_url")
    val firstPageUrl: String = "",
    val from: Int = 0,
    @SerializedName("last_page")
    val lastPage: Int = 0,
    @SerializedName("last_page_url")
    val lastPageUrl: String = "",
    @SerializedName("next_page_url")
    val nextPageUrl: Any = Any(),
    val path: String = "",
    @SerializedName("per_page")
    val perPage: Int = 0,
    @SerializedName("prev_page_url")
    val prevPageUrl: Any = Any(),
    val to: Int = 0,
    val total: Int = 0
) {
    data class Data(
        val id: Int = 0,
        val content: String = "",
        val author: Int = 0,
        val total_view: Int = 0,
        val created_at: String = "",
        val updated_at: String = "",
        var is_like: Boolean = false,
        var likes_count: Int = 0,
        var comments_count: Int = 0,
        val created_time: Int = 0,
        val updated_time: Int = 0,
        val date: String = "",
        val is_friend: String = "",
        val authors: Authors? = Authors(),
        val is_recommend: Int = 0,
        val user_id: Int? = null,
        val ugc_id: Int? = null,
        val object_type: Int? = null
    ) {
        /**
         * Authors is nullable in Data. When its key is absent, it defaults to an instance with
         * zero and empty-string fields.
         */
        data class Authors(
            val id: Int = 0,
            val avatar: String = "",
            val nickname: String = "",
            val job: String = "",
            val company: String = "",
            val is_friend: String = ""
        )
    }
}
