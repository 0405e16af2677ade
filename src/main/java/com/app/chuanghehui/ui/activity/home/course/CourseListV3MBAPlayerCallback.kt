/*
 * Player callback that keeps the course list activity in step with play and pause. Both handlers
 * return early when the click guard refuses, set playType (0 on pause, 1 on play) and mark the
 * playing lesson. Pause stores the lesson position and reports progress; play resets the sticky
 * scroll, records start time and position, then checks the network.
 */
package com.app.chuanghehui.ui.activity.home.course

import com.app.chuanghehui.R
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.model.Lessons
import com.app.chuanghehui.ui.view.StickyNestedScrollLayout
import com.superplayer.library.SuperPlayer

/**
 * @ClassName CourseListV3MBAPlayerCallback
 * @Description 播放/暂停回调
 */
class CourseListV3MBAPlayerCallback(
    private val activity: CourseListV3MBAActivity
) : SuperPlayer.f {
    override fun pause() {
        if (!AppUtils.ClickGuard.isClickAllowed()) return
        activity.playType = 0
        activity.markPlayingLesson(activity.playType)
        // Keeps a currentIndex past the end of the lesson list from indexing out of range.
        if (activity.currentIndex < activity.lessons.size) {
            val lesson: Lessons.Lesson = activity.lessons[activity.currentIndex]
            // A position equal to the duration stores 0; otherwise the position is divided by
            // 1000, so 65000 stores 65.
            lesson.videoTime = if (activity.findViewById<SuperPlayer>(R.id.superPlayer).currentPosition ==
                activity.findViewById<SuperPlayer>(R.id.superPlayer).duration) 0 else activity.findViewById<SuperPlayer>(R.id.superPlayer).currentPosition / 1000
        }
        // Watch progress is saved only while this activity is on top, but runPutDuration runs
        // either way.
        if (AppUtils.ClickGuard.isTopActivity(CourseListV3MBAActivity::class.java, activity)) {
            activity.runSaveWatchProgress()
        }
        activity.runPutDuration()
    }

    override fun play() {
        if (!AppUtils.ClickGuard.isClickAllowed()) return
        activity.playType = 1
        val isScroll = activity.findViewById<StickyNestedScrollLayout>(R.id.scroll_Sticky).isScroll
        if (isScroll) activity.findViewById<StickyNestedScrollLayout>(R.id.scroll_Sticky).scrollTo(0, 0)
        activity.markPlayingLesson(activity.playType)
        activity.playStartTime = System.currentTimeMillis()
        activity.watchStartProgress = (activity.findViewById<SuperPlayer>(R.id.superPlayer)).currentPosition
        if (activity.currentIndex < activity.lessons.size) {
            activity.checkNetworkForPlay(activity.isNonWifiPlayAllowed, activity.lessons[activity.currentIndex].video_size, activity.lessons[activity.currentIndex].audio_size)
        }
    }
}
