/*
 * Holds three push setting flags read through @SerializedName keys.
 */
package com.app.chuanghehui.model

import com.google.gson.annotations.SerializedName

/**
 * Each flag is a String that defaults to "0", not a number.
 */
data class UserPushBean(

    @SerializedName("wechat")
    val wechat: String = "0",


    @SerializedName("is_subscribe")
    val is_subscribe: String = "0",

    @SerializedName("app")
    val app: String = "0"



)
