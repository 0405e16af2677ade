/*
 * On a click that AppUtils.ClickGuard allows, shows a short toast if the helper is at index 0.
 * Otherwise it uploads and reports the play record, then skips to the previous track.
 */
package com.app.chuanghehui.ui.activity.home.course

import android.view.View
import android.widget.Toast
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.getStringFromId
import com.app.chuanghehui.R

internal class PreviousClickListener(private val activity: CourseAudioV3MBAActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        if (!AppUtils.ClickGuard.isClickAllowed())
            return

        // A null mediaPlayerHelper makes this comparison false, so the else branch runs.
        if (activity.mediaPlayerHelper?.currentIndex == 0) {
            val toast = Toast.makeText(activity, activity.getStringFromId(R.string.audio_first_lesson), Toast.LENGTH_SHORT)
            toast.show()
        } else {
            activity.uploadPlayRecord()
            activity.invokeReportPlayback()
            activity.mediaController?.transportControls!!.skipToPrevious()
        }
    }
}
