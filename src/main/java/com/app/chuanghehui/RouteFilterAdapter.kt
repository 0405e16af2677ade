package com.app.chuanghehui

import com.app.chuanghehui.config.AppConfig
import d.d.a.a_2
import d.d.a.b_2
import d.d.a.i

class RouteFilterAdapter(private val handler: i, callback: b_2): a_2(callback) {
    override fun a(priority: Int, tag: String?): Boolean {
        return AppConfig.logEnabled
    }
}
