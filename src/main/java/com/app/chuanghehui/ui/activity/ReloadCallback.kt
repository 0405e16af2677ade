package com.app.chuanghehui.ui.activity

import com.app.chuanghehui.base.callback.ResultCallback

class ReloadCallback internal constructor(private val page: InputSignInfoClickListener) : ResultCallback {

    override fun onCallback(ob: Any) {
        page.activity.initView()
    }
}
