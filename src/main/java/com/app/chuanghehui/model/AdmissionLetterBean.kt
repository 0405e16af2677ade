package com.app.chuanghehui.model

/**
 * 录取通知书
 */
data class AdmissionLetterBean(
    val userName: String = "",
    val planName: String = "",
    val schoolName: String = "",
    val date: String = "",
    val url: String = "",
    val school_id: String = "",
    val school_name: String = "",
    val plan_id: String = "",
    val plan_title: String = ""
)
