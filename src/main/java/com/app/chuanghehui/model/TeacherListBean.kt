package com.app.chuanghehui.model

/**
 * 讲师列表（分页）
 */
data class TeacherListBean(
    val total: Int = 0,
    val data: List<TeacherDetailBean> = listOf()
)
