/*
 * Holds one snapshot of activity entries split into live and replay lists, plus the current time
 * as text. Every property has a default, so the bean builds with no arguments and unset values are
 * empty strings or lists, not null. Both the outer bean and its nested entry type implement
 * Serializable, which Java serialization needs because the lists carry entry objects.
 */
package com.app.chuanghehui.model

import java.io.Serializable

/**
 * live and replay are var, so whole lists can be swapped; time_now stays fixed once built. Both
 * lists use the same entry type.
 */
data class ActivityLivesBean(
        var live: ArrayList<ListData> = ArrayList(),//直播
        val time_now: String = "",//当前时间字符串
        var replay: ArrayList<ListData> = ArrayList()//回放
): Serializable{
    /**
     * Every field is a String, even counts, flags and times, so callers must parse them; only the
     * two user status fields are var and can change after construction.
     */
    data class ListData(
            val id: String = "",//活动id
            val category_id: String = "",//活动类型
            val category_ref_id: String = "",
            val type: String = "",//直播类型
            val list_cover: String = "",//列表封面
            val describe: String = "",//描述
            val xcx_cover: String = "",//海报
            val title: String = "",//活动标题
            val introduce: String = "",//活动介绍
            val cover_url: String = "",//活动封面
            val live_url: String = "",//直播跳转地址
            val address: String = "",//直播地址
            val status: String = "",//活动状态
            val share_times: String = "",//分享次数
            val index_status: String = "",//首页状态
            val delete_status: String = "",//删除状态
            val end_time: String = "",//结束时间
            val start_time: String = "",//开始时间
            val pv: String = "",//pv
            val share_qrcode: String = "",
            val initial_join_num: String = "",//虚拟参与人数
            val sign_up_end_time: String = "",//报名截止时间
            val create_time: String = "",//创建时间
            val update_time: String = "",//更新时间
            val live_start_time: String = "",//实际直播开始时间
            val live_end_time: String = "",//实际直播结束时间
            val if_replay: String = "",//是否有回放
            val if_finished_notice: String = "",//是否已告知会后可订阅回看
            val pc_activity_show_setting_id: String = "",
            val pc_activity_sign_up_setting_id: String = "",
            val name: String = "",//活动名称
            val plat_id: String = "",
            val sign_up_info: String = "",
            val if_verify: String = "",//是否需要审核
            val if_vip_privilege: String = "",//是否享有 vip 权益
            val is_share: String = "",//是否可以分享
            val detail_url: String = "",//链接
            val if_auto_send_review_msg: String = "",//是否开启回复的自动消息
            var pc_user_activity_offline_status: String = "",//用户线下活动状态
            var pc_user_activity_online_status: String = ""//用户线上活动状态
    ) : Serializable

}
