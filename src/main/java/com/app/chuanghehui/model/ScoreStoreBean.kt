/*
 * Gson-mapped model of a points-store response, holding the user's point totals and titled shop
 * sections that each list items. Every constructor parameter has a default, so Kotlin emits a
 * no-arg constructor and any key missing from the JSON keeps its zero, empty string or empty list.
 */
package com.app.chuanghehui.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Each nested type also implements Serializable, because serializing this object writes every
 * field and fails on a non-serializable one.
 */
data class ScoreStoreBean(
    @SerializedName("my_point")
    var myPoint:MyPoint = MyPoint(),
    @SerializedName("shop")
    var shopList:ArrayList<Shop> = ArrayList()
):Serializable{

    data class MyPoint(
        @SerializedName("is_show")
        var is_show:Int = 0, // 是否显示我的积分
        @SerializedName("point")
        var point:Int = 0, // 积分
        @SerializedName("expire_point")
        var expire_point:Int = 0 // 即将过期积分
    ):Serializable

    data class Shop(
        @SerializedName("title")
        var title:String = "", // 标题
        @SerializedName("data")
        var itemList:ArrayList<Item> = ArrayList()
    ):Serializable{

        /**
         * Prices and points are plain Ints, so any fractional value in the JSON cannot be held.
         */
        data class Item(
            @SerializedName("id")
            var id:Int = 0, // 主键ID
            @SerializedName("type")
            var type:Int = 0, // 可参与活动的会员标识
            @SerializedName("name")
            var name:String = "", // 活动名称
            @SerializedName("classification")
            var classification:String = "", // 虚拟商品分类
            @SerializedName("picture")
            var picture:String = "", // 活动海报
            @SerializedName("market_price")
            var market_price:Int = 0, // 原价
            @SerializedName("usable_stock")
            var usable_stock:Int = 0, // 可用库存
            @SerializedName("final_price")
            var final_price:Int = 0, // 最终价格
            @SerializedName("final_point")
            var final_point:Int = 0 // 所需积分（积分的最终价格）
        ):Serializable
    }
}
