package com.app.chuanghehui.model

import java.io.Serializable
import java.util.ArrayList

data class ActivityHomeBean  (
    val activity_banner:ArrayList<ActivityBanner> = ArrayList(),// 首页轮播图
    val activity_category_list:ArrayList<ActivityCategory> =ArrayList(),// 活动场景分类
    val activity_recommend:ArrayList<ActivityRecommend>  = ArrayList(),// 热门活动推荐
    val time_now:String = "",// 当前时间
    var list:ArrayList<ListData> = ArrayList()// 场景活动列表
):Serializable

{
    data class ActivityBanner (
        val id:String = "",//  轮播图编号
        val activity_id:String = "",// 活动编号
        val sequence:String = "",// 轮播展示排序
        val banner_url:String = "",// 轮播图图片地址
        val create_time:String= "",// 创建时间
        val update_time:String= "",// 更新时间
        val banner_equip_url:String = "",// PC端轮播图
        val status:String//  状态
    ):Serializable

    data class ActivityCategory(
        val id:String = "",// 场景分类编号
        var name:String= "",// 场景描述
        val created_at:String= "",// 创建时间
        val updated_at:String= "",// 更新时间
        var type:String = "",// 后台的列表数据 0
        var iconInt:Int = 0,// 活动图标 本地的图标id
        var icon:String = ""// 活动图标地址 网络的地址
    ):Serializable

    data class ActivityRecommend(
        val id:String = "",//  活动编号
        val category_id:String= "",// 活动分类编号
        val category_ref_id:String= "",// 对应其他场景的ID
        val list_cover:String= "",// 活动列表页面封面图地址
        val type:String= "",// 类型   0 线上活动列表 1线下活动列表
        val title:String= "",// 活动标题
        val introduce:String= "",// 活动介绍
        val cover_url:String= "",// 活动封面图地址
        val live_url:String= "",// 视频直播地址或者是视频回看地址
        val address:String= "",// 活动地址
        val status:String= "",// 状态（0：活动发布，1：编辑中，2：报名中，3：即将开始，4：进行中，5：开始回看，6：活动取消，7：活动异常，8：已结束，9：删除）
        val share_times:String= "",// 分享次数
        val index_status:String= "",// 活动推首页状态0：未推，1：已推首页
        val delete_status:String= "",// 是否删除 0：存在，1：已删除
        val end_time:String= "",// 活动结束时间
        val start_time:String= "",// 活动开始时间
        val pv:String= "",// 浏览量
        val share_qrcode:String= "",// 活动分享二维码地址
        val initial_join_num:String= "",// 非第一期活动，此字段使用（通过json读取，保存到配置项中）
        val sign_up_end_time:String= "",// 报名截止时间
        val create_time:String= "",// 创建时间
        val update_time:String= "",// 更新时间
        val live_start_time:String= "",// 根据此字段，判断是否可以观看直播内容
        val live_end_time:String= "",// 根据此字段，判断是否可以观看回看内容
        val if_replay:String= "",// 是否支持回看
        val if_finished_notice:String= "",// 是否需要提醒 0：不需要 1：需要
        val name:String= "",// 报名信息配置 针对报名信息进行配置,是否带有的字段可以为空，微信昵称,0:不要 1：必带，是否的字段可以为空（0：非必需 1：必需），性别，0:不要 1：必带，电话号码,0:不要 1：必带，邮件,0:不要 1：必带，职业。0:不要 1：必带，所在地区。0:不要 1：必带，行业分类。0:不要 1：必带，职位。0:不要 1：必带，微信号,0:不要 1：必带
        val plat_id:String= "",// 页面计数平台编号-获取计数人数会用
        val sign_up_info:String= "",// 这个是活动报名的自定义字段（报名必填）
        val if_verify:String= "",// 是否需要审核 0：无需审核 1：需要审核
        val is_share:String= "",// 页面分享配置 0：可以正常分享 1,2,3：不可以分享
        val detail_url:String= "",// 活动详情地址
        val if_vip_privilege:String= "",// 上线活动才有的字段（主要区别一个是视频回看，一个是视频直播）
        val if_auto_send_review_msg:String= "",// 是否自动发送回看消息
        var pc_user_activity_offline_status:String= "",// pc我参加的活动线下活动的参加状态 0：未参加 1：已参加
        var pc_user_activity_online_status:String= "",// pc我参加的活动线上活动的参加状态 0：未参加 1：已参加
        val xcx_cover:String= "",// 小程序列表封面
        val hot:String? = null// 活动热度
    ):Serializable

    data class ListData(
        var category_id:String= "",// 活动场景编号
        var name:String = "",// 活动场景名称
        var pc_activity:ArrayList<ActivityPc> = ArrayList()// pc场景的活动数据
    ):Serializable
    {
       data class ActivityPc(
           val id:String = "",//  活动编号
           val category_id:String = "",// 活动场景编号
           val category_ref_id:String = "",// 对应其他场景测ID
           val list_cover:String = "",// 活动列表页面封面图地址
           val type:String= "",// 类型   0 线上活动列表 1线下活动列表
           val title:String= "",// 活动标题
           val introduce:String= "",// 活动介绍
           val cover_url:String= "",// 活动封面图地址
           val live_url:String= "",// 视频直播地址或者是视频回看地址
           val address:String= "",// 活动地址
           val status:String= "",// 状态（0：活动发布，1：编辑中，2：报名中，3：即将开始，4：进行中，5：开始回看，6：活动取消，7：活动异常，8：已结束，9：删除）
           val share_times:String= "",// 分享次数
           val index_status:String= "",// 活动推首页状态0：未推，1：已推首页
           val delete_status:String= "",// 是否删除 0：存在，1：已删除
           val end_time:String= "",// 活动结束时间
           val start_time:String= "",// 活动开始时间
           val pv:String= "",// 浏览量
           val share_qrcode:String= "",// 活动分享二维码地址
           val initial_join_num:String= "",// 非第一期活动，此字段使用（通过json读取，保存到配置项中）
           val sign_up_end_time:String= "",// 报名截止时间
           val create_time:String= "",// 创建时间
           val update_time:String= "",// 更新时间
           val live_start_time:String= "",// 根据此字段，判断是否可以观看直播内容
           val live_end_time:String= "",// 根据此字段，判断是否可以观看回看内容
           val if_replay:String= "",// 是否支持回看
           val if_finished_notice:String= "",// 是否需要提醒 0：不需要 1：需要
           val name:String= "",// 报名信息配置 针对报名信息进行配置,是否带有的字段可以为空，微信昵称,0:不要 1：必带，是否的字段可以为空（0：非必需 1：必需），性别，0:不要 1：必带，电话号码,0:不要 1：必带，邮件,0:不要 1：必带，职业。0:不要 1：必带，所在地区。0:不要 1：必带，行业分类。0:不要 1：必带，职位。0:不要 1：必带，微信号,0:不要 1：必带
           val plat_id:String= "",// 页面计数平台编号-获取计数人数会用
           val sign_up_info:String= "",// 这个是活动报名的自定义字段（报名必填）
           val if_verify:String= "",// 是否需要审核 0：无需审核 1：需要审核
           val if_vip_privilege:String= "",// 上线活动才有的字段（主要区别一个是视频回看，一个是视频直播）
           val is_share:String= "",// 页面分享配置 0：可以正常分享 1,2,3：不可以分享
           val detail_url:String= "",// 活动详情地址
           val if_auto_send_review_msg:String= "",// 是否自动发送回看消息
           var pc_user_activity_offline_status:String= "",// pc我参加的活动线下活动的参加状态 0：未参加 1：已参加
           var pc_user_activity_online_status:String= "",// pc我参加的活动线上活动的参加状态 0：未参加 1：已参加
           val xcx_cover:String= "",// 小程序列表封面
           val hot:String? = null// 活动热度
       ):Serializable

    }

}
