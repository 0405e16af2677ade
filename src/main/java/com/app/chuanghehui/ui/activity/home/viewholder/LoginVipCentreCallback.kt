/*
 * When fired, this callback opens VipCentreActivity on tab index 0 using the host listener's
 * holder context, and it ignores the result object.
 */
package com.app.chuanghehui.ui.activity.home.viewholder

import com.app.chuanghehui.base.callback.ResultCallback
import com.app.chuanghehui.ui.activity.my.VipCentreActivity
import org.jetbrains.anko.startActivity

class LoginVipCentreCallback(private val host: OfflineCourseButtonClickListener) : ResultCallback {
    override fun onCallback(ob: Any) {
        host.holder.context.startActivity<VipCentreActivity>("tabIndex" to 0)
    }
}
