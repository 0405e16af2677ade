package com.app.chuanghehui.model

/**
 * 可能认识的校友 / 搜索校友
 */
data class KnownAlumnusList(
    var count: Int = 0,
    var remain_count: Int = 0,
    val data: List<DataBean>? = null
) {
    data class DataBean(
        var id: Int = 0,
        var avatar: String? = null,
        var nickname: String? = null,
        var company: String? = null,
        var job: String? = null,
        var city: String? = null,
        var industry: String? = null,
        /** 0 未关注，1 已申请，2 已关注 */
        var status: Int = 0
    )
}
