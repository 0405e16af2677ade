/*
 * Opens VipCentreActivity with tabIndex 0 from the holder's adapter context whenever the callback
 * fires, ignoring its argument.
 */
package com.app.chuanghehui.adapter

import com.app.chuanghehui.base.callback.ResultCallback
import com.app.chuanghehui.ui.activity.my.VipCentreActivity

import org.jetbrains.anko.startActivity

class VipCentreCallback1 internal constructor(private val adapter: ActivityHolder) : ResultCallback{
    override fun onCallback(ob: Any) {
        adapter.adapter.context.startActivity<VipCentreActivity>("tabIndex" to 0)
    }
}
