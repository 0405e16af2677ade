package com.app.chuanghehui.model

/**
 * 我的练习草稿（分页）
 */
data class MyDraftBean(
    val total: Int = 0,
    val lastPage: Int = 0,
    val data: List<Data> = listOf()
) {
    data class Data(
        val id: Int = 0,
        val content: String = "",
        val date: String = "",
        /** 1 公开课练习，2 学院练习，3 学习计划练习 */
        val category: Int = 0,
        val course_id: Int = 0,
        val class_id: Int = 0,
        val subject_id: Int = 0,
        /** 练习题目 */
        val subject: String = "",
        val course_name: String = "",
        val teacher_name: String = "",
        val teacher_title: String = ""
    )
}
