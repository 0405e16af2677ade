package com.app.chuanghehui.social.im.model

/**
 * 新的朋友：收到的好友申请列表
 */
data class NewFriendsBean(
    val data: List<DataBean>? = null
) {
    data class DataBean(
        val id: Int = 0,
        /** 申请附言 */
        val application: String? = null,
        /** 0 待处理，1 已同意，2 已拒绝，3 已过期 */
        var status: Int = 0,
        val applicator: Applicator? = null
    )

    data class Applicator(
        val id: Int = 0,
        val avatar: String? = null,
        val nickname: String? = null
    )
}
