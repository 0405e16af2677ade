/*
 * Holds one commodity's mutable fields and an optional nested address; defaults on every property
 * allow a no-argument instance.
 */
package com.app.chuanghehui.model

import java.io.Serializable

data class CommodityInfoBean(
    var id: Int = 0,
    var type: Int = 0,
    var name: String = "",
    var classification: String = "",
    var picture: String = "",
    var market_price: Int = 0,
    var usable_stock: Int = 0,
    var description: String = "",
    var express_price: Int = 0,
    var final_price: Int = 0,
    var final_point: Int = 0,
    var address: Address? = null ,
    var button_state: Int = 2
) : Serializable {
    /**
     * Serializable so that serializing the outer bean with a non-null address does not throw.
     */
    data class Address(
        var name: String = "",
        var mobile: String = "",
        var area: String = "",
        var address: String = ""
    ) : Serializable
}
