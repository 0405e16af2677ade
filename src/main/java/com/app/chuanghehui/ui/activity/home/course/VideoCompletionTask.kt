/*
 * Runs when a video finishes. If the course has a commodity, is not bought and the finished lesson
 * is the last trial lesson, the player is stopped and hidden and the trial-over panel is shown, as
 * on the progress path. Separately, when the finished lesson is the last in the list and the
 * course list screen is the top activity, watch progress is saved.
 */
package com.app.chuanghehui.ui.activity.home.course

import android.view.View
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.setVisible
import com.app.chuanghehui.ui.view.RoundTextView
import com.superplayer.library.SuperPlayer
import com.orhanobut.logger.Logger

internal class VideoCompletionTask(private val activity: CourseListV3Activity) : Runnable {

    override fun run() {
        Logger.d("TAG111", "onComplete")

        if (activity.chapterIndex < activity.lessonList.size && activity.hasCommodity()) {

            // A null courseDetail counts as not bought, the same as any is_buy other than 1.
            if (activity.courseDetail == null || !(activity.courseDetail!!.is_buy == 1)) {
                if (activity.lessonList[activity.chapterIndex].is_try_see == 1) {
                    // For example, trial lessons at 1 and 3 give 3, so finishing lesson 1 lets
                    // playback go on.
                    val index = activity.lessonList.indexOfLast { it.is_try_see == 1 }
                    Logger.d("试看的====$index")

                    // The last trial lesson has finished: stop and show the trial-over panel
                    if (index == activity.chapterIndex) {
                        activity.findViewById<SuperPlayer>(R.id.superPlayer).c()
                        activity.findViewById<SuperPlayer>(R.id.superPlayer).l()
                        activity.findViewById<SuperPlayer>(R.id.superPlayer).setVisible(false)

                        activity.findViewById<View>(R.id.includeTryOver).setVisible(true)
                        if (activity.courseDetail != null && activity.courseDetail?.is_exclusive == 1) {
                            activity.findViewById<RoundTextView>(R.id.tvBuySingle).setVisible(false)
                        }
                    }
                }
            }
        }
        // This check runs whether or not the trial block fired. For example, when the last lesson
        // is also the last trial, it both shows the panel and saves progress.
        if (activity.chapterIndex == activity.lessonList.size - 1) {
            // Progress is saved only while this activity is on top, so a finish heard while it is
            // in the background saves nothing.
            if (AppUtils.isTopActivity(CourseListV3Activity::class.java, activity)) {
                activity.runSaveWatchProgress()
            }
        }
    }
}
