package com.app.chuanghehui.ui.activity

import com.app.chuanghehui.base.callback.ResultCallback
import com.app.chuanghehui.ui.activity.my.VipCentreActivity
import org.jetbrains.anko.startActivity

class VipCentreCallback(val holder: PrivilegeCache) : ResultCallback{
    override fun onCallback(ob: Any) {
        holder.activity.startActivity<VipCentreActivity>("tabIndex" to 2)
    }
}
