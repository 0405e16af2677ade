/*
 * On a tap, sends fetchSingleForFree with the course commodity's code through the activity's
 * httpRequest, and the callback passed with it reloads the course detail.
 */
package com.app.chuanghehui.ui.activity.home.course

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils

// 开通课程
internal class FreeCourseClickListener internal constructor(internal val activity: CourseListV3HeraldActivity) :
    View.OnClickListener {

    override fun onClick(view: View) {
        if (!AppUtils.isClickAllowed()) {
            return
        }
        val commodity = activity.getCourseDetail().commodity
        // If either the commodity or its code is null, no request is sent.
        commodity?.let {
            it.code?.let { it1 ->

                activity.httpRequest(
                    activity.apiStores.fetchSingleForFree(
                        it1
                    ),
                    {
                        activity.callLoadCourseDetail()
                    }
                )
            }
        }
    }
}
