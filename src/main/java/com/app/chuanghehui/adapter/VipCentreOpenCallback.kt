/*
 * Result callback that opens VipCentreActivity from the adapter's context when invoked, ignoring
 * the value it receives.
 */
package com.app.chuanghehui.adapter

import com.app.chuanghehui.base.callback.ResultCallback
import com.app.chuanghehui.ui.activity.my.VipCentreActivity
import org.jetbrains.anko.internals.AnkoInternals

class VipCentreOpenCallback(private val clickListener: ActivityPcClickListener) : ResultCallback {
    override fun onCallback(ob: Any) {
        // Anko's starter builds the intent with the extra tabIndex set to 0.
        AnkoInternals.internalStartActivity(clickListener.adapter.context, VipCentreActivity::class.java, arrayOf("tabIndex" to 0))
    }
}
