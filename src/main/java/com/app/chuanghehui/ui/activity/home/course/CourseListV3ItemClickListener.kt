/*
 * Reacts to a tap on a lesson row in CourseListV3Activity. A lesson may play only if the course is
 * bought (is_buy == 1) or the lesson allows trial viewing (is_try_see == 1). Otherwise guests are
 * sent to GuestModeActivity and other users get a pay-required toast. Before a lesson switch it
 * saves progress and reports play duration, then recomputes chapterIndex and sets up the player
 * according to whether the lesson is last. Finally it either restarts the cast or plays the lesson
 * on the device.
 */
package com.app.chuanghehui.ui.activity.home.course

import android.view.View
import android.widget.AdapterView
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.UserController
import com.app.chuanghehui.commom.utils.getStringFromId
import com.app.chuanghehui.commom.utils.toastCenter
import com.app.chuanghehui.model.PublicCourseDetailBeanSmall
import com.app.chuanghehui.ui.activity.login.GuestModeActivity
import com.superplayer.library.SuperPlayer
import org.jetbrains.anko.startActivity

/**
 * @ClassName CourseListV3ItemClickListener
 * @Description 课时列表点击
 */
internal class CourseListV3ItemClickListener(
    private val activity: CourseListV3Activity
) : AdapterView.OnItemClickListener {
    override fun onItemClick(
        parent: AdapterView<*>?, view: View?, position: Int, id: Long
    ) {
        // Taps before course detail has loaded are ignored, so the !! on the next lines cannot
        // throw.
        if (activity.courseDetail == null) return
        val chapter: PublicCourseDetailBeanSmall.Chapter = activity.chapterList[position]
        val detail = activity.courseDetail!!
        if (detail.is_buy == 1 || chapter.is_try_see == 1) {
            // Tapping the lesson already marked as playing shows a toast and returns only while
            // includeTryOver is GONE; if that view is showing, the tap falls through and the
            // lesson starts again.
            if (chapter.is_play) {
                val ivv = activity.findViewById<android.view.View>(R.id.includeTryOver)
                if (ivv.visibility == android.view.View.GONE) {
                    AppUtils.ClickGuard.showActivityIconToast(activity, "正在播放此课时", R.drawable.close_white)
                    return
                }
            }
            // Both calls run before chapterIndex is changed below.
            activity.runSaveWatchProgress()
            activity.runReportPlayDuration()
            // chapterIndex ends as the position of the first chapter whose id matches the tapped
            // one. For example, ids [5, 8, 9] with tapped id 8 give 1. If no id matches, it ends
            // equal to the list size.
            activity.chapterIndex = 0
            for (ch in activity.chapterList) {
                if (ch.id == chapter.id) break
                activity.chapterIndex++
            }
            // a(false) is passed only when the tapped lesson is the last in the list, and a(true)
            // for every other position.
            if (activity.chapterIndex == activity.chapterList.size - 1) {
                (activity.findViewById<SuperPlayer>(R.id.superPlayer)).a(false)
            } else {
                (activity.findViewById<SuperPlayer>(R.id.superPlayer)).a(true)
            }
            // While casting, the lesson is not played on the device; the cast is restarted and the
            // playing lesson id is updated instead.
            if (activity.isCastingFromLelink) {
                activity.startLelinkCast()
                activity.updatePlayingLesson(chapter.id.toString())
            } else {
                activity.runPlayChapter(chapter)
            }
        } else {
            if (UserController.instance.isGuest()) {
                activity.startActivity<GuestModeActivity>()
            } else {
                activity.toastCenter(
                    getStringFromId(activity, R.string.the_course_is_not_charged_please_pay)
                )
            }
        }
    }
}
