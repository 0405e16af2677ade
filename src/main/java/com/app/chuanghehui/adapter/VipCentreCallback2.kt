/*
 * On any callback, ignoring its argument, opens VipCentreActivity from the adapter's context with
 * tabIndex set to 0.
 */
package com.app.chuanghehui.adapter

import com.app.chuanghehui.base.callback.ResultCallback
import com.app.chuanghehui.ui.activity.my.VipCentreActivity
import org.jetbrains.anko.startActivity

class VipCentreCallback2(private val owner: ActivityHolder) : ResultCallback {
    override fun onCallback(ob: Any) {
        owner.adapter.context.startActivity<VipCentreActivity>("tabIndex" to 0)
    }
}
