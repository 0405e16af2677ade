/*
 * Holds one page of a paginated sign-up list read from JSON. The outer class carries the page's
 * metadata and its entries. Each entry describes one sign-up with its payment fields and an
 * optional nested plan. Gson fills each field from its @SerializedName key. Every type is
 * Serializable, so a whole page can be passed as one object, which only works because each nested
 * type is Serializable too.
 */
package com.app.chuanghehui.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Paging values such as current_page, last_page and total are kept as strings, so callers must
 * parse them before doing any arithmetic or comparing pages. Every constructor parameter has a
 * default, so Kotlin emits a no-argument constructor, and keys missing from the JSON keep these
 * defaults. Only the "data" key maps to a property with a different name, datas.
 */
data class MySignUpBean(
    @SerializedName("current_page")
    val current_page: String = "",
    @SerializedName("first_page_url")
    val first_page_url: String = "",
    @SerializedName("from")
    val from: String = "",
    @SerializedName("last_page")
    val last_page: String = "",
    @SerializedName("last_page_url")
    val last_page_url: String = "",
    @SerializedName("next_page_url")
    val next_page_url: String = "",
    @SerializedName("path")
    val path: String = "",
    @SerializedName("per_page")
    val per_page: String = "",
    @SerializedName("prev_page_url")
    val prev_page_url: String = "",
    @SerializedName("to")
    val to: String = "",
    @SerializedName("total")
    val total: String = "",
    @SerializedName("data")
    val datas: List<data> = listOf()
) : Serializable {
    /**
     * One sign-up entry. plan_title, plan_cover and plan_semester repeat plan details as flat
     * fields, while plan stays null when the JSON has no "plan" object. price is the only numeric
     * field and defaults to 0.
     */
    data class data(
        @SerializedName("id")
        val id: String = "",
        @SerializedName("name")
        val name: String = "",
        @SerializedName("mobile")
        val mobile: String = "",
        @SerializedName("company")
        val company: String = "",
        @SerializedName("job")
        val job: String = "",
        @SerializedName("number")
        val number: String = "",
        @SerializedName("uid")
        val uid: String = "",
        @SerializedName("plan_id")
        val plan_id: String = "",
        @SerializedName("price")
        val price: Int = 0,
        @SerializedName("pay_type")
        val pay_type: String = "",
        @SerializedName("pay_status")
        val pay_status: String = "",
        @SerializedName("order_at")
        val order_at: String = "",
        @SerializedName("pay_at")
        val pay_at: String = "",
        @SerializedName("created_at")
        val created_at: String = "",
        @SerializedName("updated_at")
        val updated_at: String = "",
        @SerializedName("plan_title")
        val plan_title: String = "",
        @SerializedName("plan_cover")
        val plan_cover: String = "",
        @SerializedName("plan_semester")
        val plan_semester: String = "",
        @SerializedName("plan")
        val plan: Plan? = null
    ) : Serializable {
        /**
         * Plan attached to an entry. It must stay Serializable, or serializing the outer bean with
         * a non-null plan would throw NotSerializableException.
         */
        data class Plan(
            @SerializedName("id")
            val id: String = "",
            @SerializedName("title")
            val title: String = "",
            @SerializedName("school_id")
            val school_id: String = "",
            @SerializedName("price")
            val price: Int = 0,
            @SerializedName("cover")
            val cover: String = "",
            @SerializedName("brief")
            val brief: String = "",
            @SerializedName("semester")
            val semester: String = "",
            @SerializedName("sort")
            val sort: String = "",
            @SerializedName("created_at")
            val created_at: String = "",
            @SerializedName("updated_at")
            val updated_at: String = ""
        ) : Serializable
    }
}
