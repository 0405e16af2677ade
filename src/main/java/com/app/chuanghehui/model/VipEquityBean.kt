package com.app.chuanghehui.model

import com.google.gson.annotations.SerializedName

/**
 * 会员权益：一类会员卡和它的权益
 */
data class VipEquityBean(
    val id: Int = 0,
    val name: String = "",
    @SerializedName("equity_list")
    val equityList: List<Equity> = listOf()
) {
    data class Equity(
        val id: Int = 0,
        val name: String = "",
        val cover: String = "",
        val content: String = "",
        /** 跳转的活动分类 id */
        val target: String = ""
    )
}
