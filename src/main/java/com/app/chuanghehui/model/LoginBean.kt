/*
 * Holds the login response that Gson builds from JSON. Each SerializedName maps a snake_case or
 * underscore-prefixed key to its property. Every constructor parameter has a default, so Kotlin
 * creates a no-argument constructor that Gson can use, and any key missing from the JSON keeps its
 * default value.
 */
package com.app.chuanghehui.model

import com.google.gson.annotations.SerializedName

/**
 * Has the top-level keys plus the nested user object. If "user" is missing, a User with all
 * defaults is used, so callers get a User object rather than nothing.
 */
data class LoginBean(
    @SerializedName("open_id")
    val openId: String = "",
    @SerializedName("user")
    val user: User = User(),
    @SerializedName("access_token")
    val accessToken: String = "",
    @SerializedName("share_key")
    val shareKey: String = ""
) {
    /**
     * The var properties can be edited in place after parsing, while the val ones stay as sent. If
     * "role" is missing it defaults to "guest", and the other strings default to empty.
     */
    data class User(
        @SerializedName("sig")
        val sig: String = "",
        @SerializedName("id")
        val id: String = "",
        @SerializedName("login")
        val login: String = "",
        @SerializedName("avatar")
        var avatar: String = "",
        @SerializedName("remember_token")
        val rememberToken: String = "",
        @SerializedName("nickname")
        var nickname: String = "",
        @SerializedName("mobile")
        val mobile: String = "",
        @SerializedName("gender")
        var gender: String = "",
        @SerializedName("company")
        var company: String = "",
        @SerializedName("job")
        var job: String = "",
        @SerializedName("industry")
        var industry: String = "",
        @SerializedName("area")
        var area: String = "",
        @SerializedName("email")
        val email: String = "",
        @SerializedName("language")
        val language: String = "",
        @SerializedName("role")
        var role: String = "guest",
        @SerializedName("created_at")
        val createdAt: String = "",
        @SerializedName("updated_at")
        val updatedAt: String = "",
        @SerializedName("created_by")
        val createdBy: Int = 0,
        @SerializedName("updated_by")
        val updatedBy: Int = 0,
        @SerializedName("deleted_at")
        val deletedAt: String = "",
        @SerializedName("_actionType")
        val actionType: String = "",
        @SerializedName("_type")
        val type: String = "",
        @SerializedName("business_school")
        var business_school: String = "",
        @SerializedName("is_member")
        var is_member: String = "",
        @SerializedName("show_alumni")
        var show_alumni: Int = 0,
        //学历
        @SerializedName("education")
        var education: String = "",
        //出生年月
        @SerializedName("birthday")
        var birthday: String = "",
        //大学专业
        @SerializedName("major")
        var major: String = "",
    ) {
        // Stores a date string with its timezone_type number and timezone name. These default to
        // an empty string, 0 and an empty string.
        data class LastLoginAt(
            @SerializedName("date")
            val date: String = "",
            @SerializedName("timezone_type")
            val timezoneType: Int = 0,
            @SerializedName("timezone")
            val timezone: String = ""
        )
    }
}
