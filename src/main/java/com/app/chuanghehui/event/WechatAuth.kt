/*
 * Stores a union id and an open id, each exposed read-only through a getter.
 */
package com.app.chuanghehui.event

class WechatAuth(unionId:String,openId:String){

    private val storedUnionId=unionId

    private val storedOpenId=openId

    val openId: String
        get() = storedOpenId

    val unionId: String
        get() = storedUnionId
}
