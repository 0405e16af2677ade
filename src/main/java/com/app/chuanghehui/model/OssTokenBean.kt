package com.app.chuanghehui.model

import com.google.gson.annotations.SerializedName

data class OssTokenBean(
        @SerializedName("AccessKeySecret")
        val AccessKeySecret: String = "",
        @SerializedName("AccessKeyId")
        val AccessKeyId: String = "",


        @SerializedName("SecurityToken")
        val SecurityToken: String = "",
        @SerializedName("Bucket")
        val Bucket: String = "",
        @SerializedName("Endpoint")
        val Endpoint: String = ""

)
