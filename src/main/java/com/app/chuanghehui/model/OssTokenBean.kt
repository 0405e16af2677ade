/*
 * Carries the credential and location strings of an object storage token, mapped by Gson from
 * capitalized JSON keys.
 */
package com.app.chuanghehui.model

import com.google.gson.annotations.SerializedName

/**
 * All five fields default to empty strings, which gives the class a no-argument constructor.
 */
data class OssTokenBean(
        @SerializedName("AccessKeySecret")
        val accessKeySecret: String = "",
        @SerializedName("AccessKeyId")
        val accessKeyId: String = "",


        @SerializedName("SecurityToken")
        val securityToken: String = "",
        @SerializedName("Bucket")
        val bucket: String = "",
        @SerializedName("Endpoint")
        val endpoint: String = ""

)
