package com.app.chuanghehui.model

/**
 * 讲师
 */
data class TeacherDetailBean(
    val id: Int = 0,
    val name: String = "",
    val title: String = "",
    val avatar: String = "",
    val introduce: String = ""
)
