package com.app.chuanghehui.model

import java.io.Serializable

/**
 * 开屏广告
 * type：point_mall_goods、point_home、point_mall、ext_link、mini_activity、article、school_course、inside、commodity
 */
data class AdBean(
    val id: Int = 0,
    val title: String = "",
    val type: String = "",
    val cover_url: String = "",
    val target_value: String = "",
    /** school_course 时的跳转类型（1 学习计划，2 公开课会员 ...） */
    val app_type: Int = 0,
    val app_target_value: Int = 0
) : Serializable
