/*
 * Holds a list of activity records together with a time value and a count, all kept as text. Both
 * the outer bean and its nested record implement java.io.Serializable, so the whole object, list
 * included, can be written as one Java-serialized graph. Every constructor parameter has a
 * default, so instances can be built with no arguments.
 */
package com.app.chuanghehui.model

import java.io.Serializable

/**
 * The count is a separate string and is not derived from activityList, so the two are not kept in
 * step. On an empty construction the list is a new, empty ArrayList rather than null.
 */
data class ActivityTypeBean(val time_now: String = "", val count: String = "", val activityList: ArrayList<ActivityInfo> = ArrayList<ActivityInfo>()): Serializable{
    /**
     * Every field except hot defaults to an empty string, so an absent value reads as "" rather
     * than null. The two per-user status fields are var, so they can be changed after
     * construction. The hot field is nullable and defaults to null, so callers must handle null
     * for it.
     */
    data class ActivityInfo(
            val id: String = "",
            val category_id: String = "",
            val category_ref_id: String = "",
            val type: String = "",
            val list_cover: String = "",
            val describe: String = "",
            val xcx_cover: String = "",
            val title: String = "",
            val introduce: String = "",
            val cover_url: String = "",
            val live_url: String = "",
            val address: String = "",
            val status: String = "",
            val share_times: String = "",
            val index_status: String = "",
            val delete_status: String  = "",
            val end_time: String = "",
            val start_time: String = "",
            val pv: String = "",
            val share_qrcode: String = "",
            val initial_join_num: String = "",
            val sign_up_end_time: String = "",
            val create_time: String = "",
            val update_time: String = "",
            val live_start_time: String = "",
            val live_end_time: String = "",
            val if_replay: String = "",
            val if_finished_notice: String = "",
            val pc_activity_show_setting_id: String = "",
            val pc_activity_sign_up_setting_id: String = "",
            val name : String = "",
            val plat_id: String = "",
            val sign_up_info: String = "",
            val if_verify: String = "",
            val if_vip_privilege: String = "",
            val is_share: String = "",
            val detail_url: String = "",
            val if_auto_send_review_msg: String = "",
            var pc_user_activity_offline_status:String = "",
            var pc_user_activity_online_status: String = "",
            val hot: String? = null
    ): Serializable
}
