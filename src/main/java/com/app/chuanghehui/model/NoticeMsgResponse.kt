/*
 * Holds one page of notice items and the last_page number, both null by default.
 */
package com.app.chuanghehui.model

data class NoticeMsgResponse(
    val data:MutableList<NoticeMsgItem>? = null,
    val last_page:Int? = null,
)
