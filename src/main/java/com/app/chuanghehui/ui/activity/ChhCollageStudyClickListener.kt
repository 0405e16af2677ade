/*
 * Sends the user on to study via the activity's goToStudy, but only when AppUtils.isClickAllowed
 * lets the click through.
 */
package com.app.chuanghehui.ui.activity

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils
import com.orhanobut.logger.Logger

class ChhCollageStudyClickListener(private val activity: ChhCollageDetailsActivity) : View.OnClickListener{
    override fun onClick(view: View?) {
        if (AppUtils.isClickAllowed()) {
            Logger.d("LCCC", "前往学习")
            activity.goToStudy()
        }
    }
}
