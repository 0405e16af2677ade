package com.app.chuanghehui.model

data class WatchHistoryBean(
    val count: Int = 0,
    val data: List<Data> = listOf()
) {
    data class Data(
        val id: Int = 0,
        val name: String = "",
        val cover: String = "",
        val total_lesson: Int = 0,
        val list_cover:String = "",
        val lesson_cover:String = "",
        val erect_cover:String="",
        val status: String = "",
        val finish_rate: Int = 0,
        val user_lesson_node: Int = 0,
        val user_count: Int = 0,
        val lesson_count: Int = 0,
        val type: Int = 0,//type 1 plan(免费) 2 plan（收费） 3 science_plan(侧栏) 4 (左向右) 5（右向左）
        val class_id:Int=0,//类型: 1 训练营 2 读书会 3 讲座 4 公开课',
        val plan_title: String? = null,
        val finish_status: Int? = null,//已完成
        val commodity_id:Int?=null,//课程ID(type为5时才有)',
        val commodity_price:Int?=null,//课程价格(type为5时才有)',
        val commodity_user_status: Int? =null,//-2  不可购买，-1  待支付  0  和type一致（1组训7扫个人入口;2读书会;3,讲座;4公开课） 1正在学习 2回顾
    )
}
