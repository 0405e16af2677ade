package com.app.chuanghehui.model

/**
 * 学院/训练营下的学习计划
 */
data class planDetail(
    val id: Int = 0,
    val title: String = "",
    val cover: String = ""
)
