package com.app.chuanghehui.model

/**
 * 通讯录顶部：最新一条好友申请和申请数
 */
data class NewFriendOne(
    val count: Int = 0,
    val req_count: Int = 0,
    val newest_req: NewestReq? = null
) {
    data class NewestReq(
        val id: Int = 0,
        /** 0 待处理，1 已同意，2 已拒绝 */
        var status: Int = 0,
        val applicator: Applicator = Applicator()
    )

    data class Applicator(
        val id: Int = 0,
        val avatar: String = "",
        val nickname: String = "",
        val company: String = "",
        val job: String = ""
    )
}
