/*
 * Models one page of comments: the page numbers, counts and URLs surround a list of Data entries,
 * each carrying a commenter's name, avatar and text.
 */
package com.app.chuanghehui.model

import com.google.gson.annotations.SerializedName

/**
 * SerializedName maps the snake_case JSON keys onto camelCase properties; the unannotated
 * properties use the key of the same name.
 */
data class CommentsListBean(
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
){
    /**
     * Only avatar is nullable; the other fields default to empty text or zero.
     */
    data class Data(
        val avatar: String? = null,
        val nickname: String = "",
        val comment: String = "",
        val user_id: Int = 0,
        val created_at: String = ""
    )
}
