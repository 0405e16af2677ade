/*
 * Carries seven immutable string values; Serializable lets an instance be passed whole.
 */
package com.app.chuanghehui.model

/**
 * Equality and hashCode compare all seven strings.
 */
data class WxInfo(
    val appId: String,
    val partnerId: String,
    val prepayId: String,
    val nonceStr: String,
    val timeStamp: String,
    val packageValue: String,
    val sign: String
) : java.io.Serializable
