/*
 * Holds the details of one sign-up course: its display, share and pricing fields, plus optional
 * group-buy and activity-event data. Every class here is a plain data class, with defaults for
 * almost every field, so a partial payload still builds an instance. All classes except
 * robot_Group implement java.io.Serializable, so a whole bean, including its nested objects, can
 * go through Java serialization.
 */
package com.app.chuanghehui.model

import java.io.Serializable

/**
 * class_id has no default, so every caller must supply it. Because of that, Kotlin generates no
 * no-argument constructor for this class. Data-class equality and hashCode include the mutable
 * tags list and the var fields, so changing them after the bean is put in a hash-based collection
 * breaks later lookups.
 */
data class CourseSignUpDetailsBean(
   val id:String = "",
   val title:String = "",
   val school_id:String ="",
   val cover:String="",
   val brief:String = "",//详情
   val target:String="",
   val semester: String = "",//活动时间
   val sort:String = "",
   val created_at:String ="",
   val updated_at:String = "",
   val is_full:Int = 0,
   val hidden_column:Int = 0,
   val is_enrolment:String = "",
   val school_name:String = "",
   val details_url:String = "",
   val share_url:String = "",
   val share_title:String = "",
   val share_content:String = "",
   val share_img:String = "",
   val is_new:Int = 0,//是否已加入    0:未加入1：已加入
   val original_price:Int = 0,
   val activity_title:String = "",
   val activity_bottom:String = "",
   val price:Int = 0,
   var tags:MutableList<tag>? = null,
   var class_id:Int,
   val payee:Int = 0,//是否需要收货地址    1：需要
   val status:Int = 0,
   val show_type:Int = 0,
   val detail_url:String = "",
   val official_website_course_description:String = "",
   val official_website_course_introduce:String = "",
   val pc_detail_url:String = "",
   val goods_id: Int = 0,
   val group: Group? = null,
   val activity_event: Activity_event? = null,
   val market_price: Int = 0
): Serializable {
    /**
     * Holds one label name. It is kept Serializable so the tags list can be serialized along with
     * the bean.
     */
    data class tag(
            var name:String = ""
    ): Serializable

    /**
     * Each nested object defaults to a fresh empty instance, so those fields are never null. Per
     * the code's own comments, status and group_status both use codes 1 to 4, and role uses codes
     * 1 to 3.
     */
    data class Group(
            val activity_end_time: String = "",
            var after_sale: After_sale = After_sale(),
            val app_share_url: String = "",
            var avatars: MutableList<String> = mutableListOf(),
            var goods: Goods = Goods(),
            var group_partner: group_Partner = group_Partner(),
            var group_status: Int = 0,// 1等待开团2正在拼团3拼团成功4拼团结束
            val inviter: Inviter = Inviter(),
            val pre_sale: preSale = preSale(),
            var role: Int = 0,// 1可以购买2可以参团3继续拼团
            val share_title: share_Title = share_Title(),
            var status: Int = 0,// 1等待开团2正在拼团3拼团成功4拼团结束
            val wait_join_group: List<Wait_join_group> = mutableListOf(),
            var card_term: Card_term = Card_term(),
            val id: Int = 0,// 拼团编号
            val goods_id: Int = 0,// 拼团商品编号
            val type: String = ""// 拼团类型
    ): Serializable
    {
        // The two group time fields are nullable, unlike the other strings, so readers must
        // null-check them. group_price is a Float while price is an Int.
        data class Goods(
                val group_end_time: String? = null,
                val group_founder_reward: String = "",
                val group_num: Int = 0,
                val group_price: Float = 0f,
                val group_start_time: String? = null,
                val id: Int = 0,
                val pic: String = "",
                val poster: String = "",
                val price: Int = 0,
                val share_friends_title: String = "",
                val share_pic: String = "",
                val subtitle: String = "",
                val title: String = "",
                val type: String = ""
        ): Serializable

        // Describes one open group that is still waiting for members. need_num and num are stored
        // as separate counts.
        data class Wait_join_group(
                val end_time: String = "",
                val goods_id: Int = 0,
                val id: Int = 0,
                val need_num: Int = 0,
                val nickname: String = "",
                val num: Int = 0,
                val start_time: String = "",
                val group_member: String = ""
        ): Serializable

        // Holds the after-sale WeChat contact details, mutable through var fields.
        data class After_sale(
                var wechat: String = "",
                var wechat_qrcode: String = ""
        ): Serializable


        // Unlike the other nested types, it does not implement Serializable, so storing it in a
        // field of a serialized bean would make Java serialization throw.
        data class robot_Group(
                val avatar: String = "",
                val nickname: String = ""
        )

        // Holds the inviter's avatar and how many members they still need, both mutable.
        data class Inviter(
                var inviter_avatar: String = "",
                var inviter_need_num: Int = 0
        ): Serializable

        // Holds the pre-sale WeChat contact details, with the same fields as After_sale but
        // read-only.
        data class preSale(
                val wechat: String = "",
                val wechat_qrcode: String = ""
        ): Serializable

        // Holds the title and subtitle used when sharing the group.
        data class share_Title(
                val group_friends_title: String = "",
                val group_subtitle: String = ""
        ): Serializable

        // Both avatar lists default to new empty mutable lists, so each instance gets its own
        // list.
        data class group_Partner(
                var avatar: MutableList<String> = mutableListOf(),
                var need_num: Int = 0,
                var group_avatars: MutableList<String> = mutableListOf()
        ): Serializable

        // Holds the card's start and end dates.
        data class Card_term(
                val start_date: String = "",
                val end_date: String = ""
        ): Serializable
    }

    /**
     * Only jump_course_id can be reassigned. The other fields are fixed at construction.
     */
    data class Activity_event(
            val status: Int = 0,
            val qrcode: String = "",
            val end_link: String = "",
            val wechat:String = "",
            var jump_course_id: Int = 0
    ): Serializable
}
