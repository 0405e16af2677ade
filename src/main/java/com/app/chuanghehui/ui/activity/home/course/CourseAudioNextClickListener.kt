package com.app.chuanghehui.ui.activity.home.course

import android.widget.Toast
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.getStringFromId
import com.app.chuanghehui.commom.utils.toastCenter
import com.app.chuanghehui.R

/**
 * Skip-to-next click:
 *   - at the last item of the player queue: if the lesson list is longer than the queue,
 *     show a centered hint, else a toast; in both cases stop there.
 *   - otherwise: report playback, sync progress and skipToNext.
 */
internal class CourseAudioNextClickListener(
    private val activity: CourseAudioV3MBAActivity
) : android.view.View.OnClickListener {
    override fun onClick(v: android.view.View?) {
        if (!AppUtils.isClickAllowed()) return
        val helper = activity.mediaPlayerHelper
        if (helper != null) {
            // When no player helper exists this check is skipped and the click goes straight to
            // reporting and skipToNext.
            if (helper.currentIndex == activity.mediaPlayerHelper?.getPlaylistSize()!! - 1) {
                // A queue shorter than the lesson list means the remaining lessons were not
                // queued, so the hint is the purchase message rather than the last-lesson toast.
                if (activity.mediaPlayerHelper?.getPlaylistSize()!! < activity.lessonList.size) {
                    activity.toastCenter(activity.getStringFromId(R.string.lesson_need_buy))
                    return
                }
                Toast.makeText(activity, activity.getStringFromId(R.string.audio_last_lesson), Toast.LENGTH_SHORT).show()
                return
            }
        }
        // Reporting and progress sync are issued before skipToNext.
        activity.reportPlayback()
        activity.syncPlayProgress()
        activity.mediaControllerCompat!!.transportControls!!.skipToNext()
    }
}
