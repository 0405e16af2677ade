/*
 * Holds three strings, each defaulting to empty when not supplied.
 */
package com.app.chuanghehui.model

data class StudentManualBean(
        val join_desc:String = "",
        val wechat:String = "",
        val content:String = "",
)
