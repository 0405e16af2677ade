/*
 * Holds one page of commodities as mapped from JSON, with the paging counters and URLs at top
 * level and the JSON "data" array filling itemList. Both classes are Serializable, so a whole page
 * can pass through Java serialization.
 */
package com.app.chuanghehui.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 商品分页实体
 */
data class CommodityBean(
        var current_page: Int = 0,
        var first_page_url: String? = "",
        var from: Int = 0,
        var last_page: Int = 0,
        var last_page_url: String? = "",
        var next_page_url: String? = "",
        var path: String? = "",
        var per_page: Int = 0,
        var prev_page_url: String? = "",
        var to: Int = 0,
        var total: Int = 0,
        @SerializedName("data")
        var itemList: ArrayList<Item> = ArrayList()
): Serializable{
        /**
         * One commodity in the page, with prices and points held as whole Int values. It must stay
         * Serializable, because serializing the page also serializes every item in itemList.
         */
        data class Item(
                var id: Int = 0,
                var type:Int = 0,
                var name: String = "",
                var classification: String = "",
                var picture: String = "",
                var market_price: Int = 0,
                var usable_stock: Int = 0,
                var final_price:Int = 0,
                var final_point: Int = 0
        ):Serializable
}
