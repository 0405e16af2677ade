/*
 * Maps the JSON of one order's detail onto Kotlin data classes for Gson, with nested classes for a
 * pre-sale, a group buy and a split deposit/tail payment. Every constructor parameter has a
 * default, so the JVM class gets a no-argument constructor. Gson can call that constructor and
 * then set only the keys present in the JSON, leaving absent keys at their defaults. Fields typed
 * Any take whatever JSON value arrives, such as a number, string or map. They hold a bare Any()
 * when the key is missing.
 */
package com.app.chuanghehui.model

import com.google.gson.annotations.SerializedName

/**
 * The prices are plain Doubles, and couponPrice, paidPrice and payPrice are stored as sent rather
 * than computed here. preSale, groupon and orders default to null, so callers must null-check them
 * when those keys are absent. Times such as expireAt and payAt stay raw strings and are never
 * parsed in these classes.
 */
data class OrderDetailBean(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("order_number") val orderNumber: String = "",
    @SerializedName("commodity_id") val commodityId: Int = 0,
    @SerializedName("user_id") val userId: Int = 0,
    @SerializedName("marketer_id") val marketerId: Any = Any(),
    @SerializedName("price") val price: Double = 0.0,
    @SerializedName("pay_type") val payType: String = "",
    @SerializedName("pay_status") val payStatus: String = "",
    @SerializedName("order_at") val orderAt: String = "",
    @SerializedName("created_at") val createdAt: String = "",
    @SerializedName("marketer_rate") val marketerRate: Any = Any(),
    @SerializedName("parent_id") val parentId: Any = Any(),
    @SerializedName("user_coupon_id") val userCouponId: Any = Any(),
    @SerializedName("remark") val remark: String = "",
    @SerializedName("expire_at") val expireAt: String? = null,
    @SerializedName("pay_at") val payAt: String? = null,
    @SerializedName("msg") val msg: Any = Any(),
    @SerializedName("pre_sale") val preSale: PreSale? = null,
    @SerializedName("groupon") val groupon: GroupOn? = null,
    @SerializedName("orders") val orders: Orders? = null,
    @SerializedName("paid_price") val paidPrice: Double = 0.0,
    @SerializedName("pay_price") val payPrice: Double = 0.0,
    @SerializedName("commodities") val commodities: List<OrderBean.Data.Commodity> = listOf(),
    @SerializedName("coupon_price") val couponPrice: Double = 0.0
) {
    /**
     * Carries both a deposit and a pre_price along with the pre-sale window. Its start and end
     * times, and the payment deadline, are kept as unparsed strings.
     */
    data class PreSale(
            @SerializedName("id") val id: Int = 0,
            @SerializedName("commodity_id") val commodityId: Int = 0,
            @SerializedName("pre_price") val prePrice: Double = 0.0,
            @SerializedName("deposit") val deposit: Double = 0.0,
            @SerializedName("pre_start_at") val preStartAt: String = "",
            @SerializedName("pre_end_at") val preEndAt: String = "",
            @SerializedName("pay_end_at") val payEndAt: String = "",
            @SerializedName("created_at") val createdAt: String = ""
    )
    /**
     * Splits one order's payment into a deposit stage and a tail stage. Both default to empty
     * instances with a price of 0.0, so an "orders" object missing either key still gives non-null
     * parts.
     */
    data class Orders(
        @SerializedName("deposit") val deposit: Deposit = Deposit(),
        @SerializedName("tail") val tail: Tail = Tail()
    ) {
        data class Deposit(
            @SerializedName("price") val price: Double = 0.0,
            @SerializedName("pay_type") val payType: String = "",
            @SerializedName("pay_at") val payAt: String? = null,
            @SerializedName("order_at") val orderAt: String = "",
            @SerializedName("pay_status") val payStatus: String = ""
        )

        /**
         * Unlike Deposit, payType and orderAt are Any here. Reading them needs a type check rather
         * than a string comparison.
         */
        data class Tail(
            @SerializedName("price") val price: Double = 0.0,
            @SerializedName("pay_type") val payType: Any = Any(),
            @SerializedName("pay_at") val payAt: String? = null,
            @SerializedName("order_at") val orderAt: Any = Any(),
            @SerializedName("pay_status") val payStatus: String = ""
        )
    }

    /**
     * memberCount and maxCount describe how full the group is. members defaults to an empty list,
     * so iterating it is safe when the key is absent.
     */
    data class GroupOn(
        @SerializedName("id") val id: Int = 0,
        @SerializedName("commodity_id") val commodityId: Int = 0,
        @SerializedName("user_id") val userId: Int = 0,
        @SerializedName("price") val price: Double = 0.0,
        @SerializedName("member_count") val memberCount: Int = 0,
        @SerializedName("max_count") val maxCount: Int = 0,
        @SerializedName("expire_at") val expireAt: String = "",
        @SerializedName("status") val status: String = "",
        @SerializedName("created_at") val createdAt: Any = Any(),
        @SerializedName("user_count") val userCount: Int = 0,

        /**
         * 已支付人数
         */
        @SerializedName("pay_user_count") val payUserCount: Int = 0,
        @SerializedName("members") val members: List<Member> = listOf()
    ) {
        /**
         * Each entry links a participant to a group, an order and a commodity by id. The avatar is
         * nullable and may be missing.
         */
        data class Member(
            @SerializedName("id") val id: Int = 0,
            @SerializedName("groupon_id") val grouponId: Int = 0,
            @SerializedName("user_id") val userId: Int = 0,
            @SerializedName("order_id") val orderId: Int = 0,
            @SerializedName("commodity_id") val commodityId: Int = 0,
            @SerializedName("status") val status: String = "",
            @SerializedName("nickname") val nickname: String = "",
            @SerializedName("avatar") val avatar: String? = null,
            @SerializedName("created_at") val createdAt: Any = Any()
        )
    }
}
