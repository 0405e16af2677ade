/*
 * Pairs a required count with a list of user entries that may be null.
 */
package com.app.chuanghehui.model

/**
 * 关注粉丝统计
 */
data class FollowFansBean(
    var list: List<ListBean>? = null,
    var count: Int
) {
    /**
     * user_id, follow and is_friend have no defaults; is_friend is a String, unlike follow.
     */
    data class ListBean(
        var user_id: Int,
        var nickname: String? = "",
        var company: String? = "",
        var avatar: String? = "",
        var job: String? = "",
        var remark: String? = "",
        var follow: Int,
        var is_friend: String,//是否为好友
        var pinyin: String? = null,
        var letter: String? = null,
        var isLetterItem: Boolean = false
    )
}
