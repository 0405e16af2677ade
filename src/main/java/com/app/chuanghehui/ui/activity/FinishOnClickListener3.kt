/*
 * Closes the owning lesson activity on click, unless AppUtils.isClickAllowed rejects the click.
 */
package com.app.chuanghehui.ui.activity

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils

class FinishOnClickListener3(private val activity: PlanClassLessonV1Activity) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (!AppUtils.isClickAllowed()) return
        activity.finish()
    }
}
