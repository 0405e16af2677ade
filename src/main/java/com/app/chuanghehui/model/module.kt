package com.app.chuanghehui.model

//模块
data class module(
    val id: Int = 0,
    val created_at: String? = null,
    val updated_at: String? = null,
    val title: String? = null,
    val icon: String? = null,
    val plans: List<planDetail>? = null
)
