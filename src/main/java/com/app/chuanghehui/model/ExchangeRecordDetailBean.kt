/*
 * Data class that holds one record's product, price, point, express, order and status fields, plus
 * an optional nested card, and can be Java-serialized.
 */
package com.app.chuanghehui.model

import java.io.Serializable

/**
 * Every property has a default, so an instance can be built with no arguments; cards starts as an
 * empty Card but is nullable, so callers must still handle null.
 */
data class ExchangeRecordDetailBean(
    var id: Int = 0,
    var type: Int = 0,
    var name: String = "",
    var picture: String = "",
    var market_price: Int = 0,
    var express_price: Int = 0,
    var express_status: Int = 0,
    var created_at: String = "",
    var order_sn: String = "",
    var express_company: String = "",
    var express_number: String = "",
    var card_validity: String = "",
    var status: Int = 0,
    var final_price: Int = 0,
    var final_point: Int = 0,
    var cards: Card? = Card()
) : Serializable {
    /**
     * Card is Serializable as well, because serializing the outer object also serializes a
     * non-null cards value.
     */
    data class Card(
        var number: String = "",
        var password: String = "",
        var end_date: String = "",
        var used_at: String = "",
        var status: Int = 0,
        var card_validity: Int = 0
    ) : Serializable
}
