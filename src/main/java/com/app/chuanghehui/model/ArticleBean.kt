/*
 * Holds one article record as Gson reads it from JSON; the @SerializedName keys map snake_case
 * fields onto camelCase properties, and time values stay unparsed strings.
 */
package com.app.chuanghehui.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor for this
 * class.
 */
data class ArticleBean(
    val id: Int = 0,
    val type: Int = 0,
    val title: String = "",
    val descp: String = "",
    val cover: String = "",
    val author: String = "",
    val recommend: Int = 0,
    @SerializedName("source_url")
    val sourceUrl: String = "",
    @SerializedName("publish_time")
    val publishTime: String = "",
    @SerializedName("created_at")
    val createdAt: String = "",
    @SerializedName("updated_at")
    val updatedAt: String = "",
    @SerializedName("read_cnt")
    val readCnt: Int = 0
)
