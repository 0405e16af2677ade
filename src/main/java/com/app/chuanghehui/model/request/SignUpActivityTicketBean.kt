package com.app.chuanghehui.model.request

/**
 * 活动购票报名
 */
data class SignUpActivityTicketBean(
    val client: Int,
    val activity_id: Int,
    val user_id: Int,
    val name: String,
    val company: String,
    val job: String,
    val mobile: String,
    /** 支付方式（免费票为 "0"） */
    val pay_type: String?,
    val ticket_type: Int,
    val remind_mobile: String
)
