/*
 * Ignores the callback argument and opens VipCentreActivity from the owner's adapter context,
 * passing tabIndex 0 as an intent extra.
 */
package com.app.chuanghehui.adapter

import com.app.chuanghehui.base.callback.ResultCallback
import com.app.chuanghehui.ui.activity.my.VipCentreActivity
import org.jetbrains.anko.internals.AnkoInternals

class VipTabCallback(private val owner: ActivityHolder) : ResultCallback {

    override fun onCallback(ob: Any) {
        AnkoInternals.internalStartActivity(owner.adapter.context, VipCentreActivity::class.java, arrayOf(
                Pair("tabIndex", 0)
        ))
    }
}
