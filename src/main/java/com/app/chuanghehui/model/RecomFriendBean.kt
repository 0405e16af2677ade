package com.app.chuanghehui.model

/**
 * 推荐的校友
 */
data class RecomFriendBean(
    var data: List<DataBean>? = null
) {
    data class DataBean(
        var id: Int = 0,
        var avatar: String? = null,
        var nickname: String? = null,
        var company: String? = null,
        var job: String? = null,
        var tag: List<String>? = null,
        /** 2 已关注 */
        var status: Int = 0
    )
}
