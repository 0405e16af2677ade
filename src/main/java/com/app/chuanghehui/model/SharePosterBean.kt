/*
 * Describes one poster-share record that Gson fills from JSON, with @SerializedName tying each
 * property to its key. Two parallel groups sit side by side (button, point, button_subtitle, url
 * and button1, point1, button1_subtitle, url1), and only share_type is var, so it can be
 * reassigned after parsing.
 */
package com.app.chuanghehui.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor, and a key
 * missing from the JSON keeps its declared default.
 */
data class SharePosterBean(
    @SerializedName(value = "id")
    val id: Int = 0,

    @SerializedName(value = "post_url")
    val post_url: String = "",

    @SerializedName(value = "invitation")
    val invitation: String = "",

    @SerializedName(value = "price")
    val price: String = "",

    @SerializedName(value = "url")
    val url: String = "",

    @SerializedName(value = "share_type")
    var share_type: Int = 0,

    @SerializedName(value = "button")
    val button: String = "",

    @SerializedName(value = "point")
    val point: Int = 0,

    @SerializedName(value = "button_subtitle")
    val button_subtitle: String = "",

    @SerializedName(value = "button1")
    val button1: String = "",

    @SerializedName(value = "point1")
    val point1: Int = 0,

    @SerializedName(value = "button1_subtitle")
    val button1_subtitle: String = "",

    @SerializedName(value = "url1")
    val url1: String = "",

    @SerializedName(value = "plan_id")
    val plan_id: String = "",

    @SerializedName(value = "plan_title")
    val plan_title: String = "",

    @SerializedName(value = "school_id")
    val school_id: String = "",

    @SerializedName(value = "school_name")
    val school_name: String = ""
)
