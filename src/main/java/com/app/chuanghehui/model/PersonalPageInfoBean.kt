package com.app.chuanghehui.model

data class PersonalPageInfoBean(
    val is_self: Int = 0,// 0 查看非自己的个人页
    val need_profile: Int = 0,//0不需要完善信息 1 需要完善信息
    val profile_cover: String = ""// 上上签封面url
    ,val in_blacklist: Int = 0,//封禁状态, 1: 封禁(自己封禁别人), 2: 被封禁(被别人封禁)
    val is_friend: Int = 0,//0 还不是好友 1 是好友
    val follow_status: Int = 0,// 0 未关注；1、已关注；2、互相关注
    val name: String = ""// 用户名
    ,
    val gender: String = ""// 性别
    ,
    val sign: String = ""// 签名
    ,
    val area: String = ""// 地区
    ,
    val avatar: String = ""// 头像url
    ,
    val follower_count: Int = 0//关注数
    ,
    val fans_count: Int = 0//粉丝数
    ,
    val desc: String = "",// 个人简介
    val has_dynamic: Int = 0,//是否有动态
    val has_study: Int = 0,// 是否有在学课程
    val likes_num: Int = 0,//获赞数
    val talk_num: Int = 0,
    val visitor_num: Int = 0,//访客数
    val company: String = "",// 公司
    var job: String = "",// 职责
    var remark: String = "",// 备注
    var lately_study: List<Lesson>? = emptyList(), // 最新学习
    var share_url: String,
    var share_title: String,
    var share_content: String,
    var share_avatar: String
) {

    data class Lesson(
            var id: Int,// 课程id
            var title: String// 课程标题
            ,var cover_url: String//  cover
    )
}
