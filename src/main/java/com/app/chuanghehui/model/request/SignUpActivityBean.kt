package com.app.chuanghehui.model.request

/**
 * 活动预约报名
 */
data class SignUpActivityBean(
    val user_id: Int,
    val activity_id: Int,
    val name: String = "",
    val company: String = "",
    val job: String = "",
    val email: String = "",
    val remark: String = "",
    val phone: String = "",
    /** 1 安卓 */
    val client: Int = 1,
    /** 报名入口：2 首页/直播列表 */
    val form_source: Int = 2
)
