/*
 * Describes one category parsed from JSON by Gson, mapping snake_case keys such as icon_url and
 * created_at to camelCase properties; Serializable so it can be passed whole.
 */
package com.app.chuanghehui.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Every property has a zero or empty default, so a key absent from the JSON leaves that default.
 */
data class HomeCategoriesBean(
        val id: Int = 0,
        val name: String = "",
        val type: Int = 0,
        @SerializedName("icon_url")
        val iconUrl: String = "",
        val descp: String = "",
        val content: String = "",
        val sort: Int = 0,
        val price: Double = 0.0,
        val period: Int = 0,
        @SerializedName("created_at")
        val createdAt: String = "",
        @SerializedName("resource_id")
        val resourceId: Int = 0,
        val status: String = ""
) : Serializable
