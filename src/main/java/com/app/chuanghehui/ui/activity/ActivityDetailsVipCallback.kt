/*
 * Opens the VIP centre screen from the activity details screen whenever the callback fires.
 */
package com.app.chuanghehui.ui.activity

import com.app.chuanghehui.base.callback.ResultCallback
import com.app.chuanghehui.ui.activity.my.VipCentreActivity
import org.jetbrains.anko.internals.AnkoInternals

class ActivityDetailsVipCallback(private val activity: ActivityDetailsActivity) : ResultCallback {
    override fun onCallback(ob: Any) {
        // The callback value is ignored, and the VIP centre always opens with a tabIndex extra of
        // 0.
        val arr = arrayOf("tabIndex" to 0)
        AnkoInternals.internalStartActivity(activity, VipCentreActivity::class.java, arr)
    }
}
