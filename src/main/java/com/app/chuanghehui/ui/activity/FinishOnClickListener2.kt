/*
 * Closes the exercises list activity on click, unless AppUtils.isClickAllowed rejects the click.
 */
package com.app.chuanghehui.ui.activity

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils

internal class FinishOnClickListener2(val activity: ExercisesLikeListActvity) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (!AppUtils.isClickAllowed()) return
        activity.finish()
    }
}
