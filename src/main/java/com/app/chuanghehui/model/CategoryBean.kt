/*
 * Describes one category read from JSON by Gson; snake_case keys reach camelCase properties
 * through SerializedName.
 */
package com.app.chuanghehui.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Only id and name have defaults, so every other value must be passed when constructing it in
 * Kotlin.
 */
data class CategoryBean (
        val id: Int =0,
        val name: String = "",
        val type: Int,
        val sort: Int,
        @SerializedName("icon_url")
        val iconUrl: String,
        val descp: String,
        val content: String,
        @SerializedName("iap_name")
        val iapName: String,
        @SerializedName("iap_price")
        val iapPrice: Int ,
        val price: Int,
        val period: Int,
        @SerializedName("created_at")
        val createdAt: String,
        val status: String
): Serializable
