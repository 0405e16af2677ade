/*
 * Closes SingleCoursePayActivity only when the callback result equals "left"; any other result is
 * ignored.
 */
package com.app.chuanghehui.ui.activity.pay

import com.app.chuanghehui.base.callback.ResultCallback

class ExitCallback(private val activity: SingleCoursePayActivity) : ResultCallback{
    override fun onCallback(ob: Any) {
        if (ob == "left") {
            activity.finish()
        }
    }
}
