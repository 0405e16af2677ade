/*
 * A click handler that, once the shared click gate allows it, closes the sign-up activity on the
 * stack and then this result screen.
 */
package com.app.chuanghehui.ui.activity

import android.view.View
import com.app.chuanghehui.commom.base.ActivityStack
import com.app.chuanghehui.commom.utils.AppUtils

class CollageResultClickListener(private val activity: CollageResultActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (AppUtils.isClickAllowed().not()) return
        ActivityStack.finishActivity(CourseSignUpActvity::class.java)
        activity.finish()
    }

}
