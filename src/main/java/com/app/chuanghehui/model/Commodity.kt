/*
 * Holds a commodity's prices and descriptive text; every field is nullable and defaults to null,
 * so each needs a null check.
 */
package com.app.chuanghehui.model

data class Commodity(val price : Int? = null,
                     val market_price: Int? = null,
                     val id: Int? = null,
                     val code: String? = null,
                     val unit: String? = null,
                     val validity: String? = null,
                     val buyer_reading: String? = null){

}
