/*
 * Ignores the callback result and opens the VIP centre screen with tabIndex 2 from the main
 * activity.
 */
package com.app.chuanghehui.ui.activity

import com.app.chuanghehui.base.callback.ResultCallback
import com.app.chuanghehui.ui.activity.my.VipCentreActivity
import org.jetbrains.anko.startActivity

class VipCentreCallback(val holder: MainActivity) : ResultCallback{
    override fun onCallback(ob: Any) {
        holder.startActivity<VipCentreActivity>("tabIndex" to 2)
    }
}
