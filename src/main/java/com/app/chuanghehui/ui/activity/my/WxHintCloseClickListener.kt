/*
 * Click handler on SetWxHintActivity that, when AppUtils.isClickAllowed permits, calls the
 * activity's openWechat and then finishes the activity.
 */
package com.app.chuanghehui.ui.activity.my

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils

internal class WxHintCloseClickListener(private val activity: SetWxHintActivity) : View.OnClickListener {

    override fun onClick(view: View?) {
        if (!AppUtils.isClickAllowed()) {
            return
        }
        activity.openWechat()
        activity.finish()
    }
}
