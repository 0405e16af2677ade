/*
 * Handles the buy button on the single-course pay screen: it reports the click with the course and
 * the chosen pay method, then requests the purchase if payment is available.
 */
package com.app.chuanghehui.ui.activity.pay

import android.view.View
import com.app.chuanghehui.Tools.EventTracker2
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.model.ItemData
import com.app.chuanghehui.model.SingleCoursePayData
import kotlinx.android.synthetic.main.activity_single_course_pay.*

class BuyClickListener(private val courseData: SingleCoursePayData, private val activity: SingleCoursePayActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        if(!AppUtils.isClickAllowed()){
            return
        }


        val method = activity.payCSingle.payMethod
        EventTracker2.reportPayButtonClick(ItemData(id = courseData.courseId,title = courseData.courseName,oneclass_name = "单课",twoclass_name = method))

        // The click is reported before this check, so it is logged even when no purchase request
        // follows.
        if (activity.payCSingle.isPayAvailable()){
            activity.requestBuySingleCourse()
        }

    }
}
