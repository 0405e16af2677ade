/*
 * Holds JSON data for a purchasable item and its group-buy details as Gson-mapped Kotlin data
 * classes. Gson reads each property from its @SerializedName key, so a property name can differ
 * from the JSON key it comes from. The top-level bean carries display and purchase fields plus one
 * Group, which nests goods, sharing, sales-contact, inviter, partner and waiting-group records.
 * Every constructor parameter has a default, so each class gets a no-argument constructor and keys
 * missing from the JSON keep their defaults: an empty string, 0, an empty list or a new nested
 * object. Every class implements Serializable, so the whole tree can go through Java serialization
 * together.
 */
package com.app.chuanghehui.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The property groups is filled from the JSON key group. Its group_status is a separate field from
 * the group_status inside Group, and Gson fills each one from its own level of the JSON with no
 * link between them. price and goods_id are Int, so a fractional JSON number such as 1.5 makes
 * Gson throw instead of rounding the value.
 */
data class PublicCourseVipXCXBean(
    @SerializedName("detail_title")
    var detail_title: String = "",
    @SerializedName("title")
    var title: String = "",
    @SerializedName("pic")
    var pic: String = "",
    @SerializedName("price")
    var price: Int = 0,
    @SerializedName("is_buy")
    var is_buy: Int = 0,
    @SerializedName("cover")
    var cover: String = "",
    @SerializedName("introduce")
    var introduce: String = "",
    @SerializedName("title_name")
    var title_name: String = "",
    @SerializedName("url")
    var url: String = "",
    @SerializedName("detail_url")
    var detail_url: String = "",
    @SerializedName("goods_id")
    var goods_id: Int = 0,
    @SerializedName("group_status")
    var group_status: Int = 0,
    @SerializedName("group")
    var groups: Group = Group()

):Serializable{
    /**
     * Java serialization of this tree depends on every nested type being Serializable, and a new
     * field of a non-Serializable type would make writeObject throw NotSerializableException.
     * robot_groups and wait_join_group default to empty lists, so code that reads them sees an
     * empty list rather than null when the keys are absent.
     */
    data class Group(

        @SerializedName("activity_end_time")
        val activity_end_time: String = "",

        @SerializedName("after_sale")
        var after_sale: After_sale = After_sale(),

        @SerializedName("app_share_url")
        val app_share_url: String = "", // 分享地址

        @SerializedName("avatars")
        var avatars: MutableList<String> = mutableListOf(),

        @SerializedName("goods")
        var goods: Goods = Goods(),

        @SerializedName("group_partner")
        var group_partner: group_Partner = group_Partner(),

        @SerializedName("group_status")
        var group_status: Int = 0,

        @SerializedName("inviter")
        val inviter: Inviter = Inviter(),

        @SerializedName("pre_sale")
        val pre_sale: preSale = preSale(),

        @SerializedName("role")
        var role: Int = 0,

        @SerializedName("share_title")
        val share_title: share_Title = share_Title(),

        @SerializedName("robot_group")
        val robot_groups: List<robot_Group> = mutableListOf(),

        @SerializedName("status")
        var status: Int = 0,

        @SerializedName("wait_join_group")
        val wait_join_group: List<Wait_join_group> = mutableListOf(),

        @SerializedName("card_term")
        var card_term: Card_term = Card_term(), // 身份卡有效期

        @SerializedName("id")
        val id: Int = 0, // 拼团编号

        @SerializedName("goods_id")
        val goods_id: Int = 0, // 拼团商品编号

        @SerializedName("type")
        val type: String = "", // 拼团类型
    ):Serializable{

        // group_start_time and group_end_time are the only nullable fields here, so an absent key
        // leaves them null instead of an empty string. group_price is a Float while price is an
        // Int.
        data class Goods(
            @SerializedName("group_end_time")
            val group_end_time: String? = null,
            @SerializedName("group_founder_reward")
            var group_founder_reward: String = "",
            @SerializedName("group_url")
            val group_url: String = "",
            @SerializedName("group_num")
            val group_num: Int = 0,
            @SerializedName("group_price")
            val group_price: Float = 0f,
            @SerializedName("group_start_time")
            val group_start_time: String? = null,
            @SerializedName("id")
            val id: Int = 0,
            @SerializedName("pic")
            val pic: String = "",

            @SerializedName("poster")
            val poster: String = "",  // 海报

            @SerializedName("price")
            val price: Int = 0,
            @SerializedName("share_friends_title")
            val share_friends_title: String = "",
            @SerializedName("share_pic")
            val share_pic: String = "",
            @SerializedName("subtitle")
            val subtitle: String = "",
            @SerializedName("title")
            val title: String = "",
            @SerializedName("type")
            val type: String = "",
        ):Serializable



        // This is one entry of wait_join_group. group_members is read from the JSON key
        // group_member and holds a single String, not a list.
        data class Wait_join_group(

            @SerializedName("end_time")
            val end_time: String = "",
            @SerializedName("goods_id")
            val goods_id: Int = 0,
            @SerializedName("group_member")
            val group_members: String = "",
            @SerializedName("id")
            val id: Int = 0,
            @SerializedName("need_num")
            val need_num: Int = 0,
            @SerializedName("nickname")
            val nickname: String = "",
            @SerializedName("num")
            val num: Int = 0, // 已经参团人数

            @SerializedName("start_time")
            val start_time: String = "",
        ):Serializable

        // It has the same two keys as preSale, but its properties are var, so these values can be
        // replaced after parsing.
        data class After_sale(
            @SerializedName("wechat")
            var wechat: String = "",
            @SerializedName("wechat_qrcode")
            var wechat_qrcode: String = ""
        ):Serializable

        // Both titles fall back to empty strings when their keys are absent.
        data class share_Title(
            @SerializedName("group_friends_title")
            val group_friends_title: String = "",
            @SerializedName("group_subtitle")
            val group_subtitle: String = "",
        ):Serializable


        // avatar and group_avatars are separate mutable lists filled from different JSON keys, and
        // both start empty.
        data class group_Partner(
            @SerializedName("avatar")
            var avatar: MutableList<String> = mutableListOf(),

            @SerializedName("need_num")
            var need_num: Int = 0,

            @SerializedName("group_avatars")
            var group_avatars: MutableList<String> = mutableListOf(),
        ):Serializable

        // The dates stay as the raw strings from the JSON, and no date parsing or checking happens
        // here.
        data class Card_term(
            @SerializedName("start_date")
            val start_date: String = "", // 开始时间

            @SerializedName("end_date")
            val end_date: String = "", // 结束时间
        ):Serializable

        // Its properties are val, so these contact values are fixed once Gson has built the
        // object.
        data class preSale(
            @SerializedName("wechat")
            val wechat: String = "", // 售前微信号

            @SerializedName("wechat_qrcode")
            val wechat_qrcode: String = "", // 微信二维码
        ):Serializable

        // Both fields are var, so the avatar and the required count can be changed after parsing.
        data class Inviter(
            @SerializedName("inviter_avatar")
            var inviter_avatar: String = "", // 邀请人头像

            @SerializedName("inviter_need_num")
            var inviter_need_num: Int = 0, // 需要邀请人数
        ):Serializable

        // This is the element type of robot_groups, read from the JSON key robot_group, and it
        // carries only an avatar string and a nickname.
        data class robot_Group(
            @SerializedName("avatar")
            val avatar: String = "",

            @SerializedName("nickname")
            val nickname: String = "",
        ):Serializable
    }
}
