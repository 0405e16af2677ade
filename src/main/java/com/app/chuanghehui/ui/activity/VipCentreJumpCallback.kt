package com.app.chuanghehui.ui.activity

import com.app.chuanghehui.base.callback.ResultCallback
import com.app.chuanghehui.ui.activity.my.VipCentreActivity
import org.jetbrains.anko.startActivity

class VipCentreJumpCallback(private val outer: InitView3) : ResultCallback {

    override fun onCallback(ob: Any) {
        outer.activity.startActivity<VipCentreActivity>("tabIndex" to 0)
    }
}
