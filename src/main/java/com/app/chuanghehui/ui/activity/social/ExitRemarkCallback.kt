/*
 * Decides how the remark screen closes: a result whose string is "1" submits via putRemarkData,
 * and anything else finishes the activity.
 */
package com.app.chuanghehui.ui.activity.social

import com.app.chuanghehui.base.callback.ResultCallback

class ExitRemarkCallback(val activity: EditRemarkActivity) : ResultCallback {
    override fun onCallback(ob: Any) {
        if (ob.toString() == "1"){
            activity.putRemarkData()
        }else{
            activity.finish()
        }
    }

}
