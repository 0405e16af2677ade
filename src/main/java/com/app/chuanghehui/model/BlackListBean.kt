/*
 * Mutable data class pairing a black_user_id with five required, non-null String fields.
 */
package com.app.chuanghehui.model

data class BlackListBean(
        var black_user_id: Int,
        var nickname: String,
        var company: String,
        var job: String,
        var remark: String,
        var avatar: String
)
