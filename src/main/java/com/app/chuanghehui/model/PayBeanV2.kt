/*
 * Serializable order result; price defaults to 0 and every other field to null.
 */
package com.app.chuanghehui.model

import java.io.Serializable

data class PayBeanV2(
    val out_trade_no: String? = null,
    val price: Int = 0,
    val pay: Pay? = null,
    val order_number: String? = null,
    val data: TicketData? = null,
) : Serializable
