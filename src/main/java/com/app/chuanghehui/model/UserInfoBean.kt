/*
 * Describes a user profile that Gson reads, with each property mapped to a snake_case JSON key
 * through @SerializedName. Every constructor parameter has a default, so Kotlin emits a no-arg
 * constructor, and keys missing from the JSON keep those defaults.
 */
package com.app.chuanghehui.model

import com.google.gson.annotations.SerializedName

/**
 * The four Any-typed properties take whatever Gson builds for Object, such as a String, Double or
 * map. Their default is a bare Any() instance, not null.
 */
data class UserInfoBean(

    @SerializedName("id")
    val id: Int = 0,

    @SerializedName("login")
    val login: String = "",

    @SerializedName("avatar")
    val avatar: String = "",

    @SerializedName("remember_token")
    val rememberToken: Any = Any(),

    @SerializedName("nickname")
    val nickname: String = "",

    @SerializedName("mobile")
    val mobile: Any = Any(),

    @SerializedName("email")
    val email: Any = Any(),

    @SerializedName("language")
    val language: String = "",

    @SerializedName("role")
    val role: String = "",

    @SerializedName("last_login_at")
    val lastLoginAt: String = "",

    @SerializedName("created_at")
    val createdAt: String = "",

    @SerializedName("updated_at")
    val updatedAt: String = "",

    @SerializedName("created_by")
    val createdBy: Int = 0,

    @SerializedName("updated_by")
    val updatedBy: Int = 0,

    @SerializedName("deleted_at")
    val deletedAt: Any = Any(),


    @SerializedName("major")
    val major: String = "",

    @SerializedName("point")
    val point: Int = 0,


    @SerializedName("finish_status")
    val finish_status: Int =0,

    @SerializedName("message")
    val message: String = "",

    @SerializedName("finish_personal_information")
    val finish_personal_information: Boolean = false





)
