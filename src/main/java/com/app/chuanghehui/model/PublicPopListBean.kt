/*
 * Serializable quarter entry. Its isCheck flag is read from "is_check" and is false unless the
 * data sets it.
 */
package com.app.chuanghehui.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class PublicPopListBean(
        @SerializedName("quarter_time")
        val quarter_time: String,
    @SerializedName("is_check")
        var isCheck: Boolean=false
        ): Serializable
