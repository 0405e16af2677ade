/*
 * Bundles optional wx and alipay payment info, both null by default.
 */
package com.app.chuanghehui.model

/**
 * Java serialization requires any non-null WxInfo or AlipayInfo to be Serializable too.
 */
data class PayInsideBean(
    val wx: WxInfo? = null,
    val alipay: AlipayInfo? = null,
) : java.io.Serializable
