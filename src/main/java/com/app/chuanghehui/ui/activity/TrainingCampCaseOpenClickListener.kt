/*
 * Expands the case section of the training camp screen when tapped and marks it as opened on the
 * activity.
 */
package com.app.chuanghehui.ui.activity

import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.utils.AppUtils

class TrainingCampCaseOpenClickListener(private val activity: TrainingCampActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        if (!AppUtils.isClickAllowed()) {
            return
        }
        activity.isOpened = true
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so rl_case grows to the full height of its
        // content. ll_open and ll_fg_case are then hidden, and ll_close is shown.
        val params = LinearLayout.LayoutParams(-1, -2)
        (activity.findViewById<View>(R.id.rl_case) as RelativeLayout).layoutParams = params
        (activity.findViewById<View>(R.id.ll_open) as LinearLayout).visibility = View.GONE
        (activity.findViewById<View>(R.id.ll_fg_case) as LinearLayout).visibility = View.GONE
        (activity.findViewById<View>(R.id.ll_close) as LinearLayout).visibility = View.VISIBLE
    }
}
