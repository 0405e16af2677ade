/*
 * Pairs a message with a mutable check flag, and is Serializable so instances can go through Java
 * serialization.
 */
package com.app.chuanghehui.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class SimpleListBean(
    @SerializedName("msg")
    val msg: String,

    @SerializedName("is_check")
    var isCheck: Boolean
) : Serializable
