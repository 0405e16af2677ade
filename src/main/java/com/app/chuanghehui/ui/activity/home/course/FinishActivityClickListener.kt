/*
 * Closes the schedule course detail screen on click unless the click throttle rejects it.
 */
package com.app.chuanghehui.ui.activity.home.course

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils

class FinishActivityClickListener(private val activity: ScheduleCourseDetailActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        if(!AppUtils.isClickAllowed()){
            return
        }
        activity.finish()
    }
}
