/*
 * Handles a click in MyPracticeActivity: throttled clicks are dropped, and sendData(1) is called
 * only while the activity's canSubmit flag is set.
 */
package com.app.chuanghehui.ui.activity.home.course

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils

internal class PracticeCheckedClickListener(private val activity: MyPracticeActivity) : View.OnClickListener {

    override fun onClick(view: View) {

        if (!AppUtils.isClickAllowed())
            return
        if (activity.canSubmit)
            activity.sendData(1)
    }
}
