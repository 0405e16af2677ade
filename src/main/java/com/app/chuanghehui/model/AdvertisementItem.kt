package com.app.chuanghehui.model

data class AdvertisementItem(
    val id: Int = 0,
    val type: Int = 0,
    val picture: String = "",
    val picture_url: String = "",
    val is_show: Int = 0, // 0=隐藏,1=显示
    val target: String = "", // 内链url 外链url 商品id
    val activity_event_id: Int = 0, // 活动页面 id
    val user_status: Int = 0, // 0为全部用户1为付费用户2为未付费用户
    val picture_success: String = "", // 支付成功后引导关注公众号
    val poster_small: String = "", // 会员海报
    val poster_small_url: String = "", // 会员海报 URL
    val is_show_model: Int = 0, // 开屏广告展示方式，0 系统自动识别，1 单独展示视频引导关注，2 单独展示图片引导关注
    val plan_id: Int = 0, // 会员照亮计划 ID
    val class_id: Int = 0, // 课程详情id
    val minimba_show: Int = 0, // 是否显示mini
    val lecturer_name: String = "",//小程序老师名称
    val lecturer_url: String = "",//小程序头像
    val name: String = "",//小程序名称
    val lecturer_title: String = ""
)
