/*
 * Maps one page of a paginated order list from JSON through Gson, where each order carries a
 * group-buy record with its members. Every constructor parameter has a default, so Kotlin
 * generates a no-argument constructor and Gson keeps these defaults for keys that are missing from
 * the JSON.
 */
package com.app.chuanghehui.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class NewOrderBean(
    @SerializedName("current_page")
    val current_page: Int = 0,
    @SerializedName("data")
    val `data`: List<Data> = emptyList(),
    @SerializedName("first_page_url")
    val first_page_url: String = "",
    @SerializedName("from")
    val from: Int = 0,
    @SerializedName("last_page")
    val last_page: Int = 0,
    @SerializedName("last_page_url")
    val last_page_url: String = "",
    @SerializedName("next_page_url")
    val next_page_url: String = "",
    @SerializedName("path")
    val path: String = "",
    @SerializedName("per_page")
    val per_page: Int = 0,
    @SerializedName("prev_page_url")
    val prev_page_url: Any = Any(),
    @SerializedName("to")
    val to: Int = 0,
    @SerializedName("total")
    val total: Int = 0
) : Serializable {
    /**
     * relate_resources is a var, and data class equals and hashCode read every constructor
     * property, so changing it after the object is stored in a HashSet or used as a HashMap key
     * makes it unfindable there.
     */
    data class Data(
        @SerializedName("id")
        val id: Int = 0,
        @SerializedName("out_trade_no")
        val out_trade_no: String = "",  // 订单号
        @SerializedName("object_name")
        val object_name: String = "",  // 商品名称
        @SerializedName("pay_amount")
        val pay_amount: Float = 0F,
        @SerializedName("pay_time")
        val pay_time: String = "",
        @SerializedName("pay_status")
        val pay_status: Int = 0,
        @SerializedName("type")
        val type: Int = 0,
        @SerializedName("relate_resources")
        var relate_resources: String = "",
        @SerializedName("cover")
        val cover: String = "",
        @SerializedName("group_id")
        val group_id: Int = 0,
        @SerializedName("goods_id")
        val goods_id: Int = 0,
        @SerializedName("group")
        val group: Group = Group()
    ) : Serializable {
        /**
         * This type field is a String while the order's type is an Int, although both come from
         * keys named "type" at different levels; status, type and type_ref_id are vars, with the
         * same equality caveat as in Data.
         */
        data class Group(
            @SerializedName("member")
            val member: List<String> = ArrayList(),     // 参团
            @SerializedName("member_number")
            val member_number: Int = 0,
            @SerializedName("all_members")
            val all_members: List<all_Member> = ArrayList(),
            @SerializedName("role")
            val role: Int = 0,    //判断团长团员
            @SerializedName("need_num")
            val need_num: Int = 0,      // 总人数
            @SerializedName("status")
            var status: Int = 0,    // 该拼团的状态
            @SerializedName("deadline")
            val deadline: String = "",
            @SerializedName("type")
            var type: String = "",
            @SerializedName("type_ref_id")
            var type_ref_id: Int = 0
        ) : Serializable{
            /**
             * Each entry of all_members maps to one of these objects, while member is parsed as
             * plain strings.
             */
            data class all_Member(
                @SerializedName("nickname")
                var nickname:String="",     //昵称
                @SerializedName("avatar")
                var avatar:String=""    //头像
            ) : Serializable
        }
    }
}
