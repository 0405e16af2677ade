/*
 * Maps the JSON detail of a sellable commodity, with its course, coupons, pre-sale and group-buy
 * data, onto nested Kotlin data classes via Gson field names given in @SerializedName. Every class
 * implements java.io.Serializable so the whole object graph can be Java-serialized together. The
 * outer class gives stock no default, so Kotlin generates no no-argument constructor for it, and
 * Gson then creates it without running the constructor, leaving its listed defaults unapplied for
 * keys missing from the JSON. Each nested class defaults every parameter, so Kotlin does generate
 * a no-argument constructor for those.
 */
package com.app.chuanghehui.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 课程详情
 */
data class CommodityDetailBean(
        val id: Int = 0,
        val price: Double = 0.0,
        val stock: Long?,
        @SerializedName("event_start_at")
        val eventStartAt: String = "",
        @SerializedName("event_end_at")
        val eventEndAt: String = "",
        val code: String = "",
        @SerializedName("created_at")
        val createdAt: String = "",
        val name: String = "",
        val poster: String = "",
        @SerializedName("event_price")
        val eventPrice: Double = 0.0,
        @SerializedName("is_distribute")
        val isDistribute: Int = 0,
        @SerializedName("distribute_bonus")
        val distributeBonus: Int = 0,
        val status: String = "",
        @SerializedName("open_redeem_code")
        val openRedeemCode: String = "",
        @SerializedName("share_title")
        val shareTitle: String? = null,
        @SerializedName("share_subtitle")
        val shareSubtitle: String? = null,
        @SerializedName("share_image")
        val shareImage: String? = null,
        val course: Course = Course(),
        val coupon: ArrayList<Coupon>? = null,
        @SerializedName("pre_sale")
        val preSale: PreSale? = null,
        @SerializedName("is_buy")
        val isBuy: Boolean = false,
        @SerializedName("is_collection")
        val isCollection: Int = 0,
        @SerializedName("is_groupon")
        val isGroupOn: Int = 0,
        @SerializedName("groupon")
        val groupOn: GroupOn? = null,
        @SerializedName("is_buy_groupon")
        val isBuyGroupOn: IsBuyGroupOn? = null,
        @SerializedName("is_in_event")
        val isInEvent: Boolean = false
) : Serializable {
    // The user's own group-buy record for this commodity, filled from is_buy_groupon; status,
    // payStatus and expireAt stay as the raw strings the server sends, so any comparison against
    // them must match those strings exactly.
    data class IsBuyGroupOn(
            val id: Int = 0,
            val status: String = "",
            @SerializedName("pay_status")
            val payStatus: String = "",
            @SerializedName("expire_at")
            val expireAt: String = ""
    ) : Serializable

    // Terms of the group-buy offer, filled from groupon; commodityId points back to the outer
    // commodity, and price is kept apart from the outer price and eventPrice, so each pricing mode
    // carries its own value.
    data class GroupOn(
            val id: Int = 0,
            @SerializedName("commodity_id")
            val commodityId: Int = 0,
            val price: Double = 0.0,
            @SerializedName("max_count")
            val maxCount: Int = 0,
            val duration: Int = 0,
            @SerializedName("start_at")
            val startAt: String = "",
            @SerializedName("end_at")
            val endAt: String = "",
            @SerializedName("created_at")
            val createdAt: String = ""
    ) : Serializable

    // One coupon entry; isReceived is the only var in the file, so code can flip the received
    // state on an existing instance instead of copying it, while expireDate is typed Any and holds
    // whatever Gson builds from that JSON value.
    data class Coupon(
            val id: Int = 0,
            val stock: Int = 0,
            val total: Int = 0,
            val price: Double = 0.0,
            @SerializedName("expire_date")
            val expireDate: Any = Any(),
            @SerializedName("commodity_id")
            val commodityId: Int = 0,
            @SerializedName("created_at")
            val createdAt: String = "",
            val type: String = "",
            @SerializedName("start_at")
            val startAt: String = "",
            @SerializedName("end_at")
            val endAt: String = "",
            @SerializedName("is_received")
            var isReceived: String = ""
    ) : Serializable

    // Pre-sale terms, filled from pre_sale: deposit and prePrice are separate Doubles, and the
    // pre-sale window and payment deadline are unparsed time strings, read alongside
    // preSaleStatus.
    data class PreSale(
            val id: Int = 0,
            @SerializedName("commodity_id")
            val commodityId: Int = 0,
            @SerializedName("pre_price")
            val prePrice: Double = 0.0,
            val deposit: Double = 0.0,
            @SerializedName("pre_start_at")
            val preStartAt: String = "",
            @SerializedName("pre_end_at")
            val preEndAt: String = "",
            @SerializedName("pay_end_at")
            val payEndAt: String = "",
            @SerializedName("created_at")
            val createdAt: String = "",
            @SerializedName("pre_sale_status")
            val preSaleStatus: String = ""
    ) : Serializable

    // Course sold by the commodity; freeLessons is non-null with an empty default, while tags and
    // teachers are nullable lists, so readers must handle both null and empty there, and
    // totalLesson and lessonCount are two separate counts from the server.
    data class Course(
            val id: Int = 0,
            val name: String = "",
            val cover: String = "",
            val brief: String = "",
            val status: String = "",
            @SerializedName("created_at")
            val createdAt: String = "",
            val code: String = "",
            @SerializedName("qr_path")
            val qrPath: Any = Any(),
            @SerializedName("free_lessons")
            val freeLessons: List<FreeLesson> = emptyList(),
            @SerializedName("total_lesson")
            val totalLesson: Int = 0,
            @SerializedName("lesson_count")
            val lessonCount: Int = 0,
            @SerializedName("article_id")
            val article_id: Int = 0,
            @SerializedName("total_duration")
            val totalDuration: Int = 0,
            val tags: List<Tag>? = emptyList(),
            val teachers: List<Teacher>? = emptyList()
    ) : Serializable {
        /**
         * A lesson open without purchase; sort carries its server-given order, and type is
         * nullable, unlike the other string fields.
         */
        data class FreeLesson(
                val id: Int = 0,
                val sort: Int = 0,
                @SerializedName("live_status")
                val liveStatus: String = "",
                val type: String? = null
        ) : Serializable

        /**
         * Teacher shown for the course, with display name, avatar string and brief text.
         */
        data class Teacher(
                val id: Int = 0,
                val name: String = "",
                val avatar: String = "",
                val brief: String = ""
        ) : Serializable

        /**
         * Course tag, an id with its display name.
         */
        data class Tag(
                val id: Int = 0,
                val name: String = ""
        ) : Serializable
    }
}
