/*
 * Holds a title, a message and two nullable texts that have default values.
 */
package com.app.chuanghehui.model

data class ExitRemarkBean(
        var title:String,  var msg:String,var left_text:String? ="取消",var right_text:String? = "保存")
