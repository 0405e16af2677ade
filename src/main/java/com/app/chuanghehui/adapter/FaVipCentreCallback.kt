/*
 * A ResultCallback that ignores the result it receives and opens VipCentreActivity from the
 * adapter's context with tabIndex 0.
 */
package com.app.chuanghehui.adapter

import com.app.chuanghehui.base.callback.ResultCallback
import com.app.chuanghehui.ui.activity.my.VipCentreActivity
import org.jetbrains.anko.startActivity

class FaVipCentreCallback internal constructor(private val holder: ActivityInfoClickListener) : ResultCallback {

    override fun onCallback(ob: Any) { holder.adapter.context.startActivity<VipCentreActivity>("tabIndex" to 0) }
}
