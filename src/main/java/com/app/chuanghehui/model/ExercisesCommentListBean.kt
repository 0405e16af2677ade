/*
 * Maps a paginated JSON list of exercise comments for Gson: the page holds Data entries, each Data
 * holds its author and a Replies list, and each reply holds its author and the Parent it answers.
 * Every constructor parameter has a default, so missing keys give zeros, empty strings and empty
 * lists.
 */
package com.app.chuanghehui.model

import com.google.gson.annotations.SerializedName

/**
 * SerializedName maps the snake_case paging keys onto camelCase names. nextPageUrl and prevPageUrl
 * are typed Any, so they need no fixed JSON type.
 */
data class ExercisesCommentListBean(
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
    /**
     * One top-level comment. Its properties use the JSON key names directly, so they need no
     * SerializedName. is_like, likes_count and replies_count are var, so they can change on an
     * existing instance.
     */
    data class Data(
        val id: Int = 0,
        val exercise_id: Int = 0,
        val uid: Int = 0,
        val content: String = "",
        val status: Int = 0,
        val parent_id: Int = 0,
        val top: Int = 0,
        val created_at: String = "",
        val updated_at: String = "",
        var is_like: Boolean = false,
        var likes_count: Int = 0,
        var replies_count: Int = 0,
        val created_time: Int = 0,
        val date: String = "",
        val user: User = User(),
        val replies: List<Replies> = listOf()
    ) {
        /**
         * A reply uses the same keys as Data but has no like or count fields.
         */
        data class Replies(
            val id: Int = 0,
            val exercise_id: Int = 0,
            val uid: Int = 0,
            val content: String = "",
            val status: Int = 0,
            val parent_id: Int = 0,
            val top: Int = 0,
            val created_at: String = "",
            val updated_at: String = "",
            val user: User = User(),
            val parent: Parent = Parent()
        ) {
            /**
             * Has the same fields as the other two User classes but is a separate type, so values
             * of one cannot be assigned to another.
             */
            data class User(
                val id: Int = 0,
                val avatar: String = "",
                val nickname: String = "",
                val job: String = "",
                val company: String = "",
                val is_friend: String = ""
            )

            data class Parent(
                val id: Int = 0,
                val exercise_id: Int = 0,
                val uid: Int = 0,
                val content: String = "",
                val status: Int = 0,
                val parent_id: Int = 0,
                val top: Int = 0,
                val created_at: String = "",
                val updated_at: String = "",
                val user: User = User()
            ){
                /**
                 * Author of the entry being answered.
                 */
                data class User(
                    val id: Int = 0,
                    val avatar: String = "",
                    val nickname: String = "",
                    val job: String = "",
                    val company: String = "",
                    val is_friend: String = ""
                )
            }
        }

        /**
         * is_friend is read as a String, not a Boolean.
         */
        data class User(
            val id: Int = 0,
            val avatar: String = "",
            val nickname: String = "",
            val job: String = "",
            val company: String = "",
            val is_friend: String = ""
        )
    }
}
