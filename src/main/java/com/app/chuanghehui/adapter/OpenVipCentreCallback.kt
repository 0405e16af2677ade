/*
 * A result callback that ignores its argument and opens VipCentreActivity from the listener's
 * adapter context, passing tabIndex 0.
 */
package com.app.chuanghehui.adapter

import com.app.chuanghehui.base.callback.ResultCallback
import com.app.chuanghehui.ui.activity.my.VipCentreActivity
import org.jetbrains.anko.startActivity

class OpenVipCentreCallback(private val self: OpenVipClickListener) : ResultCallback {
    override fun onCallback(ob: Any) {
        self.adapter.context.startActivity<VipCentreActivity>("tabIndex" to 0)
    }
}
