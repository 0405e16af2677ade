package com.app.chuanghehui.model

import java.io.Serializable

data class ActivityDetailsBean(
        val time_now: String = "",
        val activity_info : ActivityInfo = ActivityInfo()
) : Serializable {
    data class ActivityInfo(
            val id : String ="",
            /// 活动分类 id
            val category_id: String = "",
            /// 活动分类关联id(分类课程用到)
            val category_ref_id: String = "",
            /// 列表封面
            val list_cover: String = "",
            /// 活动类型：offline线下，online线上
            val type: String = "",
            /// 活动标题
            val title: String = "",
            /// 活动介绍
            val introduce: String = "",
            /// 活动详情封面
            val cover_url: String = "",
            /// 直播地址
            val live_url: String = "",
            /// 活动地址
            val address: String = "",
            /// 活动状态 0未开始 1进行中 2已结束
            val status: String = "",
            /// 分享次数
            val share_times: String = "",
            /// 首页是否显示：no否 yes是
            val index_status: String = "",
            /// 删除状态 0已删除 1正常
            val delete_status: String = "",
            /// 结束时间
            val end_time: String = "",
            /// 开始时间
            val start_time: String = "",
            /// 阅读量
            val pv: String = "",
            /// 分享码
            val share_qrcode: String = "",
            /// 初始参与数
            val initial_join_num: String = "",
            /// 报名结束时间
            val sign_up_end_time: String = "",
            /// 创建时间
            val create_time: String = "",
            /// 更新时间
            val update_time: String = "",
            /// 直播开始时间
            val live_start_time: String = "",
            /// 直播结束时间
            val live_end_time: String = "",
            /// 是否有回放
            val if_replay : String = "",
            /// 结束通知是否提醒
            val if_finished_notice:String = "",
            /// 发布人
            val name: String ="",
            /// 平台 id
            val plat_id: String = "",
            /// 报名信息(该字段为json数组形式，存储报名时填写的附加字段，目前结构为：name、uid、order_no、type 四个字段)
            val sign_up_info: String = "",
            /// 是否开启了活动须知（只有线上直播的活动有预约须知选项，必须开启了，才会转到预约须知）（yes 是，no 否）
            val if_verify: String = "",
            // 是否开启了 vip 免费或者优惠功能（1 是，2 否）
            val if_vip_privilege:Int = 0,
            /// 是否分享
            val is_share:String = "",
            /// 活动详情的链接
            val detail_url: String = "",
            /// 是否引入企业微信的自动接待
            val if_auto_send_review_msg :String = "",
            // PC - 创，排课程立即报名按钮显示
            var pc_user_activity_offline_status:String = "",
            // PC - 新，排课程立即报名按钮显示
            var pc_user_activity_online_status:String = "",
            // 分享时候用的封面
            val xcx_cover: String = ""
    )
}
