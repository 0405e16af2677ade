/*
 * Describes one named parameter record with its value, position, score and creation time, mapped
 * by Gson from JSON keys.
 */
package com.app.chuanghehui.model

import com.google.gson.annotations.SerializedName

/**
 * Only createdAt is named differently from its JSON key, created_at. Numbers default to 0 and
 * strings to empty.
 */
data class ParamsBean(
        @SerializedName("id")
        val id: Int = 0,
        @SerializedName("obj")
        val obj: String = "",
        @SerializedName("name")
        val name: String = "",
        @SerializedName("descp")
        val descp: String = "",
        @SerializedName("value")
        val value: String = "",
        @SerializedName("idx")
        val idx: Int = 0,
        @SerializedName("score")
        val score: Int = 0,
        @SerializedName("created_at")
        val createdAt: String = ""
)
