/*
 * Posts a new EnabledFlag on the default EventBus each time it is invoked, and ignores its
 * argument.
 */
package com.app.chuanghehui.ui.fragment

import com.app.chuanghehui.event.EnabledFlag
import org.greenrobot.eventbus.EventBus

object BaClosure5 : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        EventBus.getDefault().post(EnabledFlag())
    }
}
