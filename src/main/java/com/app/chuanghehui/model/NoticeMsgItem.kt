/*
 * Models one notice message; every field is nullable with a null default, so an item can be built
 * from any subset of values.
 */
package com.app.chuanghehui.model

/**
 * Only is_read is mutable, so an item's read flag can change in place.
 */
data class NoticeMsgItem(
    val id: Int? = null,
    val user_id: Int? = null,
    val title: String? = null,
    val content: String? = null,
    val type: String? = null,
    var is_read: Int? = null,
    val notice_at: String? = null,
    val target_type: String? = null,
    val style: String? = null,
    val avatar: String? = null,
    val target_id: Int? = null,
    val target_value: String? = null,
    val app_type: Int? = null,
    val app_target_value: Int? = null,
    val org_id: Int? = null,
    val source: String? = null,
    val router: String? = null,
    val time_text: String? = null,
)
