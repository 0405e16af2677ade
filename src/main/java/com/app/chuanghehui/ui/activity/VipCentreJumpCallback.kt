/*
 * A ResultCallback that ignores its argument and opens VipCentreActivity on tab index 0.
 */
package com.app.chuanghehui.ui.activity

import com.app.chuanghehui.base.callback.ResultCallback
import com.app.chuanghehui.ui.activity.my.VipCentreActivity
import org.jetbrains.anko.startActivity

class VipCentreJumpCallback(private val outer: LiveActivity) : ResultCallback {

    override fun onCallback(ob: Any) {
        outer.startActivity<VipCentreActivity>("tabIndex" to 0)
    }
}
