/*
 * Starts VipCentreActivity with tabIndex 0, using the holder's adapter context, and ignores the
 * callback argument.
 */
package com.app.chuanghehui.adapter

import com.app.chuanghehui.base.callback.ResultCallback
import com.app.chuanghehui.ui.activity.my.VipCentreActivity

import org.jetbrains.anko.startActivity

class VipCentreCallback22 internal constructor(private val data: ActivityHolder) : ResultCallback{
    override fun onCallback(ob: Any) {
        data.adapter.context.startActivity<VipCentreActivity>("tabIndex" to 0)
    }
}
