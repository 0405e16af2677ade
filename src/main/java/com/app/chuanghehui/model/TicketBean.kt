/*
 * Holds a ticket response read from JSON: each @SerializedName maps a JSON key to a constructor
 * property, and the per-ticket rows arrive under the key "ticket" as a list of Ticket. Every
 * parameter has a default, so Kotlin emits a no-arg constructor, and keys missing from the JSON
 * keep those defaults.
 */
package com.app.chuanghehui.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Implements Serializable so an instance can go through Java serialization; this works only
 * because the ArrayList and every nested Ticket are serializable too.
 */
data class TicketBean(
        @SerializedName("is_buy")
        val is_buy: Int=0,
        @SerializedName("number")
        val number: Int=0,
        @SerializedName("ticket")
        val ticketList: ArrayList<Ticket> = arrayListOf()
): Serializable{
        /**
         * The timestamp fields stay raw strings, and nothing here parses them.
         */
        data class Ticket(
                @SerializedName("id")
                val id: Int=0,
                @SerializedName("activity_id")
                val activity_id: Int=0,
                @SerializedName("ticket_title")
                val ticket_title: String="",
                @SerializedName("ticket_type")
                val ticket_type: Int=0,
                @SerializedName("ticket_num")
                val ticket_num: Int=0,
                @SerializedName("price")
                val price: Float=0f,
                @SerializedName("ticket_status")
                val ticket_status: Int=0,
                @SerializedName("ticket_introduce")
                val ticket_introduce: String="",
                @SerializedName("if_vip_privilege")
                val if_vip_privilege: Int=0,
                @SerializedName("if_verify")
                val if_verify: Int=0,
                @SerializedName("if_auto_send_review_msg")
                val if_auto_send_review_msg: Int=0,
                @SerializedName("created_at")
                val created_at: String="",
                @SerializedName("updated_at")
                val updated_at: String="",
                @SerializedName("deleted_at")
                val deleted_at: String=""
        ):Serializable
}
