/*
 * Moves audio playback to the previous lesson after two guards. At the first lesson, or with no
 * player helper, a toast is shown. A locked lesson gets a purchase prompt instead. Only when both
 * guards pass is the data usage tip shown and skipToPrevious sent.
 */
package com.app.chuanghehui.ui.activity.home.course

import android.view.View
import android.widget.Toast
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.getStringFromId
import com.app.chuanghehui.commom.utils.toastCenter

internal class AudioPreviousClickListener(private val activity: CourseAudioV3Activity) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (!AppUtils.isClickAllowed()) return

        val mediaPlayerHelper = activity.mediaPlayerHelper

        if (mediaPlayerHelper == null || mediaPlayerHelper.getCurrentIndex() <= 0) {
            Toast.makeText(activity, getStringFromId(activity, R.string.topFloor), Toast.LENGTH_SHORT).show()
            return
        }

        val index = mediaPlayerHelper!!.getCurrentIndex() - 1

        // The previous lesson is open if the course is bought, user_status is 1, or the lesson is
        // free or a trial. For example, is_buy 0, user_status 0, isFree 0 and is_try_see 0 block
        // it.
        if (activity.courseDetail!!.is_buy != 1 && activity.courseDetail!!.user_status != 1
                && activity.lessonList[index].isFree != 1 && activity.lessonList[index].is_try_see != 1) {

            activity.toastCenter(getStringFromId(activity, R.string.plzBuyLesson))
            return
        }

        // The tip uses the target lesson's audio_size, not the current one's.
        activity.showDataUsageTip(activity.isCompleted, activity.lessonList[index].audio_size)
        activity.mediaController?.transportControls!!.skipToPrevious()
    }
}
