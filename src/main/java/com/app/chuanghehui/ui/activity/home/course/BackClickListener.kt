/*
 * Handles the back tap on the MBA course list screen. It saves watch progress only when the player
 * status equals the player's o field, then reports duration and finishes the activity.
 */
package com.app.chuanghehui.ui.activity.home.course

import android.view.View
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.utils.AppUtils
import com.superplayer.library.SuperPlayer

internal class BackClickListener(private val activity: CourseListV3MBAActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (!AppUtils.isClickAllowed()) return
        val status = activity.findViewById<SuperPlayer>(R.id.superPlayer)?.getStatus()
        if (status == activity.findViewById<SuperPlayer>(R.id.superPlayer)?.o) {
            CourseListV3MBAActivity.runSaveWatchProgress(activity)
        }
        // Duration is reported on every allowed tap, whatever the player status.
        CourseListV3MBAActivity.runPutDuration(activity)
        activity.finish()
    }
}
