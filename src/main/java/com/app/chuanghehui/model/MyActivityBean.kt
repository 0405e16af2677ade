/*
 * Holds the server's list of a user's activities, split into three groups, each a list of activity
 * records that carry their own tickets. Gson fills these classes from JSON by matching each
 * SerializedName key, so changing a key string breaks the mapping while renaming a property does
 * not. Every constructor parameter has a default, so Kotlin also generates a no-arg constructor;
 * Gson can then leave a missing key at its default, such as an empty list or "". All three classes
 * implement Serializable, so the whole object graph can pass through Java serialization.
 */
package com.app.chuanghehui.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Groups activities by the JSON keys "end", "running" and "no_start". An absent key leaves an
 * empty list, not null, so callers can iterate each group without a check. A key sent as JSON null
 * is still written as null, because Gson sets fields by reflection and ignores Kotlin nullability.
 */
data class MyActivityBean(
        @SerializedName("end")
        val end : ArrayList<ActivityData> =  ArrayList(),
        @SerializedName("running")
        val running : ArrayList<ActivityData> =  ArrayList(),
        @SerializedName("no_start")
        val no_start : ArrayList<ActivityData> =  ArrayList()
) : Serializable {


    /**
     * Every scalar field is a String, including ids, times, counts and flags, so callers must
     * parse any value they compare or compute with. Gson's String reading also accepts JSON
     * numbers and booleans: "id": 42 arrives as "42" and true arrives as "true". The Kotlin
     * property ticketList is filled from the JSON key "user_ticket". The data-class equality
     * covers every field, including that list.
     */
    data class ActivityData(
            @SerializedName("id")
            val id : String ="",
            @SerializedName("category_id")
            val category_id : String ="",
            @SerializedName("category_ref_id")
            val category_ref_id : String ="",
            @SerializedName("type")
            val type : String ="",
            @SerializedName("list_cover")
            val list_cover : String ="",
            @SerializedName("describe")
            val describe : String ="",
            @SerializedName("xcx_cover")
            val xcx_cover : String ="",
            @SerializedName("title")
            val title : String ="",
            @SerializedName("introduce")
            val introduce : String ="",
            @SerializedName("cover_url")
            val cover_url : String ="",
            @SerializedName("share_url")
            val share_url : String ="",
            @SerializedName("live_url")
            val live_url : String ="",
            @SerializedName("address")
            val address : String ="",
            @SerializedName("status")
            val status : String ="",
            @SerializedName("share_times")
            val share_times : String ="",
            @SerializedName("index_status")
            val index_status : String ="",
            @SerializedName("delete_status")
            val delete_status : String ="",
            @SerializedName("end_time")
            val end_time : String ="",
            @SerializedName("start_time")
            val start_time : String ="",
            @SerializedName("pv")
            val pv : String ="",
            @SerializedName("share_qrcode")
            val share_qrcode : String ="",
            @SerializedName("initial_join_num")
            val initial_join_num : String ="",
            @SerializedName("sign_up_end_time")
            val sign_up_end_time : String ="",
            @SerializedName("create_time")
            val create_time : String ="",
            @SerializedName("update_time")
            val update_time : String ="",
            @SerializedName("live_start_time")
            val live_start_time : String ="",
            @SerializedName("live_end_time")
            val live_end_time : String ="",
            @SerializedName("if_replay")
            val if_replay : String ="",
            @SerializedName("if_finished_notice")
            val if_finished_notice : String ="",
            @SerializedName("name")
            val name : String ="",
            @SerializedName("plat_id")
            val plat_id : String ="",
            @SerializedName("sign_up_info")
            val sign_up_info : String ="",
            @SerializedName("if_verify")
            val if_verify : String ="",
        @SerializedName("if_vip_privilege")
        val if_vip_privilege : String ="",
            @SerializedName("is_share")
            val is_share : String ="",
        @SerializedName("detail_url")
        val detail_url : String ="",
        @SerializedName("if_auto_send_review_msg")
        val if_auto_send_review_msg : String ="",
            @SerializedName("pc_user_activity_offline_status")
            val pc_user_activity_offline_status : String ="",
            @SerializedName("pc_user_activity_online_status")
            val pc_user_activity_online_status : String ="",
            @SerializedName("user_activity_status")
            val user_activity_status : String ="",
            @SerializedName("user_ticket")
            val ticketList : ArrayList<Ticket> =  ArrayList()
    ) : Serializable {

        // Unlike the activity fields, the numeric fields here are typed Int, and price is a Float.
        // Gson accepts a quoted number such as "5" for an Int. A fractional value such as 1.5 in
        // an Int field makes parsing fail for the whole response.
        data class Ticket(
                @SerializedName("id")
                val id : Int =0,
                @SerializedName("phone")
                val phone : String="",
                @SerializedName("user_id")
                val user_id : Int=0,
                @SerializedName("ticket_type")
                val ticket_type : Int=0,
                @SerializedName("activity_id")
                val activity_id : Int=0,
                @SerializedName("transaction_num")
                val transaction_num : String="",
                @SerializedName("name")
                val name : String="",
                @SerializedName("company")
                val company : String="",
                @SerializedName("job")
                val job : String="",
                @SerializedName("status")
                val status : Int=0,
                @SerializedName("ticket_status")
                val ticket_status : Int=0,
                @SerializedName("pay_real")
                val pay_real : Int=0,
                @SerializedName("price")
                val price : Float=0F
        ) : Serializable
    }
}
