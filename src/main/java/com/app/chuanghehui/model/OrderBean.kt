package com.app.chuanghehui.model

import com.google.gson.annotations.SerializedName

/**
 * 我的订单（分页）
 */
data class OrderBean(
    @SerializedName("total") val total: Int = 0,
    @SerializedName("data") val data: List<Data> = listOf()
) {
    data class Data(
        @SerializedName("id") val id: Int = 0,
        @SerializedName("order_number") val orderNumber: String = "",
        @SerializedName("price") val price: Double = 0.0,
        @SerializedName("pay_status") val payStatus: String = "",
        @SerializedName("pay_price") val payPrice: Double = 0.0,
        @SerializedName("paid_price") val paidPrice: Double = 0.0,
        @SerializedName("expire_at") val expireAt: String? = null,
        @SerializedName("remark") val remark: String? = null,
        @SerializedName("pre_sale") val preSale: OrderDetailBean.PreSale? = null,
        @SerializedName("groupon") val groupOn: OrderDetailBean.GroupOn? = null,
        @SerializedName("commodities") val commodities: List<Commodity> = listOf()
    ) {
        data class Commodity(
            @SerializedName("id") val id: Int = 0,
            @SerializedName("code") val code: String = "",
            @SerializedName("name") val name: String = "",
            @SerializedName("cover") val cover: String = "",
            @SerializedName("price") val price: Double = 0.0,
            @SerializedName("pay_price") val payPrice: Double = 0.0
        )
    }
}
