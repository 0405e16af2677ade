/*
 * On any callback, ignores the argument and opens VipCentreActivity with tabIndex 0, using the
 * context reached through host.adapter.
 */
package com.app.chuanghehui.adapter

import com.app.chuanghehui.base.callback.ResultCallback
import com.app.chuanghehui.ui.activity.my.VipCentreActivity
import org.jetbrains.anko.startActivity

class VipCentreCallback(
    private val host: ActivityHolder
) : ResultCallback {

    override fun onCallback(ob: Any) {
        host.adapter.context.startActivity<VipCentreActivity>("tabIndex" to 0)
    }
}
