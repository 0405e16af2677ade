/*
 * Holds one item's sixteen fields, all nullable and defaulting to null so any subset can be
 * supplied; only is_read is var, so it can be updated after construction.
 */
package com.app.chuanghehui.model

data class SocialMsgItem(
    val id: Int? = null,
    val avatar: String? = null,
    val nickname: String? = null,
    val comment: String? = null,
    val refrence_content: String? = null,
    val time_text: String? = null,
    val target_type: String? = null,
    val target_id: Int? = null,
    val operate: String? = null,
    var is_read: Int? = null,
    val operate_name: String? = null,
    val user_id: Int? = null,
    val ugc_id: Int? = null,
    val object_type: Int? = null,
    val router: String? = null,
    val title: String? = null,
)
