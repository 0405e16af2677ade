/*
 * Hides the ll_msg bar on the lesson screen when tapped, unless the click throttle rejects the
 * tap.
 */
package com.app.chuanghehui.ui.activity

import android.view.View
import android.widget.LinearLayout
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.utils.AppUtils

class HideMessageClickListener(private val activity: PlanClassLessonV1Activity) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (!AppUtils.isClickAllowed()) {
            return
        }
        // GONE also frees the bar's layout space.
        activity.findViewById<LinearLayout>(R.id.ll_msg).visibility = View.GONE
    }
}
