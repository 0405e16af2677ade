/*
 * On a throttled click, closes any CourseSignUpActvity on the activity stack, then finishes the
 * pay result screen itself.
 */
package com.app.chuanghehui.ui.activity

import android.view.View
import com.app.chuanghehui.commom.base.ActivityStack
import com.app.chuanghehui.commom.utils.AppUtils

internal class PayResultOkClickListener(private val activity: PayResultActivity) : View.OnClickListener {


    override fun onClick(v: View?) {
        if (AppUtils.isClickAllowed()) {
            ActivityStack.finishActivity(CourseSignUpActvity::class.java)
            activity.finish()
        }
    }


}
