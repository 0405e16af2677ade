/*
 * Closes the main screen's floating video. It skips throttled clicks, hides the float container
 * and saves both float flags as false.
 */
package com.app.chuanghehui.ui.activity

import android.view.View
import android.widget.RelativeLayout
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.utils.AppUtils

class FloatVideoCloseListener(private val activity: MainActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (!AppUtils.isClickAllowed()) {
            return
        }
        activity.findViewById<RelativeLayout>(R.id.float_videoRL).visibility = View.GONE
        activity.saveFloatState(false, false)
    }
}
