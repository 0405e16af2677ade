package com.app.chuanghehui.model

/**
 * 班级同学（分页）
 */
data class MyClassFriendList(
    var count: Int = 0,
    var data: List<DataBean>? = null
) {
    data class DataBean(
        var id: Int = 0,
        var avatar: String? = null,
        var nickname: String? = null,
        var company: String? = null,
        var job: String? = null,
        /** 0 未加好友，1 已申请，2 已是好友 */
        var friend_status: Int = 0
    )
}
