/*
 * Plain data holder for a notice with an id, a count and a list of avatar strings.
 */
package com.app.chuanghehui.model

data class HomeGroupNoticeBean(
        var id: Int = 0,
        var num: Int = 0,
        var avatar: List<String> = arrayListOf(),
        val founder: String = "",
        val member: String = "",
        val type: String = "",
        val type_ref_id: String = ""
)
