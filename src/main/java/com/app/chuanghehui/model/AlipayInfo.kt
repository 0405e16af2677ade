/*
 * Wraps one optional order string, null by default, in a Serializable value.
 */
package com.app.chuanghehui.model

data class AlipayInfo(val orderInfo:String? = null) : java.io.Serializable
