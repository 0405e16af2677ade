/*
 * Holds payment parameters read by Gson; each annotated property takes the lowercase or snake_case
 * JSON key named in its annotation.
 */
package com.app.chuanghehui.model

import com.google.gson.annotations.SerializedName

/**
 * packageValue has no annotation, so Gson binds it to the key packageValue, apart from packageStr,
 * which reads package.
 */
data class PayBean(
        @SerializedName("appid")
        val appId: String? = null,
        @SerializedName("partnerid")
        val partnerId: String? = null,
        @SerializedName("noncestr")
        val nonceStr: String? = null,
        @SerializedName("sign")
        val sign: String? = null,
        @SerializedName("prepayid")
        val prepayId: String? = null,
        @SerializedName("package")
        val packageStr: String? = null,
        @SerializedName("out_trade_no")
        val out_trade_no: String? = null,
        @SerializedName("timestamp")
        val timestamp: String? = null,
        val packageValue: String? = null,
        @SerializedName("price")
        var price: Int? = 0
)
