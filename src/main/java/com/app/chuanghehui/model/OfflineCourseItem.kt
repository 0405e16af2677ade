/*
 * Holds one offline course entry. Every field is nullable, so a missing value stays null rather
 * than blocking construction.
 */
package com.app.chuanghehui.model

/**
 * Every property defaults to null except if_replay, which defaults to 0. Only subs_status is a
 * var, so it alone can change after creation. Times are kept as unparsed strings.
 */
data class OfflineCourseItem(
        val id: Int? = null,
        val title: String? = null,
        val list_cover: String? = null,
        val start_time: String? = null,
        val live_start_time: String? = null,
        val end_time: String? = null,
        val sign_up_end_time: String? = null,
        val type: Int? = null,
        val live_end_time: String? = null,
        val if_replay: Int? = 0,
        val start_time_text: String? = null,
        val hot: String? = null,
        val offline_status: Int? = null,
        val online_status: Int? = null,
        var subs_status: Int? = null,
        val if_vip_privilege: Int? = null,
        val live_url: String? = null,
        val category_id: Int? = null,
        val category_ref_id: Int? = null,
)
