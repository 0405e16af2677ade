package com.app.chuanghehui.model

/**
 * 首页直播模块里的一场直播（more = 1 时是列表末尾的“更多”）
 */
data class LiveItem(
    val id: Int? = null,
    val title: String? = null,
    val live_url: String? = null,
    /** 1 高级会员专属 */
    val if_vip_privilege: Int? = null,
    /** 预约状态，"1" 已预约 */
    var subs_status: String? = null,
    val more: Int? = null
)
