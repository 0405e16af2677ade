/*
 * Click handler that ignores clicks when AppUtils.isClickAllowed returns false and otherwise asks
 * DownloadCourseDetailActvity to reload its course data.
 */
package com.app.chuanghehui.ui.activity.my

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils

internal class DownloadCourseDeleteListener(private val activity: DownloadCourseDetailActvity) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (!AppUtils.isClickAllowed()) {
            return
        }
        activity.loadCourseData()
    }
}
