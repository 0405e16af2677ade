/*
 * Result callback that ignores its argument and opens the VIP centre at tab index 0 from the
 * owning listener's activity.
 */
package com.app.chuanghehui.ui.activity

import com.app.chuanghehui.base.callback.ResultCallback
import com.app.chuanghehui.ui.activity.my.VipCentreActivity
import org.jetbrains.anko.startActivity

class VipCentreTabCallback internal constructor(private val owner: ActivityDetailsClickListener) : ResultCallback {
    override fun onCallback(ob: Any) {
        owner.activity.startActivity<VipCentreActivity>("tabIndex" to 0)
    }
}
