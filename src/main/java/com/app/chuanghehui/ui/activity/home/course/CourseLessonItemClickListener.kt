package com.app.chuanghehui.ui.activity.home.course

import com.app.chuanghehui.R
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.getStringFromId
import com.app.chuanghehui.commom.utils.toastCenter
import com.superplayer.library.SuperPlayer
import com.orhanobut.logger.Logger

/**
 * Switches playback to the clicked lesson. Behavior per tap:
 *   - ignore duplicate click (isClickAllowed)
 *   - same index → no-op
 *   - locked lesson → toast + return
 *   - no courseBean → nothing
 *   - not buy + not free → toast
 *   - otherwise: reset index to the matching lesson's position, update play-next state,
 *     then apply lesson (non-cast) or mark the lesson at the current index as playing (cast).
 */
class CourseLessonItemClickListener internal constructor(
    private val activity: CourseListV3MBAActivity
) : android.widget.AdapterView.OnItemClickListener {
    override fun onItemClick(parent: android.widget.AdapterView<*>?, view: android.view.View?, position: Int, id: Long) {
        if (!AppUtils.isClickAllowed()) return
        // Tapping the current row does nothing, even if it is locked.
        if (activity.currentIndex == position) return
        val item = activity.lessons[position]
        if (item.lock) {
            activity.toastCenter(activity.getStringFromId(R.string.lesson_need_buy))
            return
        }
        // With no courseBean the tap is silently ignored and no toast is shown.
        if (activity.courseBean != null) {
            // Free lessons (isFree != 0) play without a purchase.
            if (!activity.courseBean!!.is_buy && item.isFree == 0) {
                activity.toastCenter(activity.getStringFromId(R.string.lesson_need_buy))
            } else {
                Logger.d("superPlayer.duration====${activity.findViewById<SuperPlayer>(R.id.superPlayer).duration}")
                // Runs before currentIndex changes, so it still sees the previous lesson.
                activity.runSaveWatchProgress()
                // The index is found by matching id. For example, ids [7, 9, 12] and a tap on id
                // 12 give index 2. If nothing matches, it ends at lessons.size.
                activity.currentIndex = 0
                for (lesson in activity.lessons) {
                    if (lesson.id == item.id) {
                        break
                    } else {
                        activity.currentIndex++
                    }
                }
                // Only the final lesson in the list passes false.
                if (activity.currentIndex == activity.lessons.size - 1) {
                    activity.findViewById<SuperPlayer>(R.id.superPlayer).a(false)
                } else {
                    activity.findViewById<SuperPlayer>(R.id.superPlayer).a(true)
                }
                activity.prepareLessonSwitch()
                if (!activity.isCastActive) {
                    activity.applyLesson(item)
                } else {
                    activity.startCastPlayback()
                    // In cast mode, the lesson is looked up again by the recomputed currentIndex.
                    val l = activity.lessons[activity.currentIndex]
                    activity.markPlayingLesson(l.id)
                }
            }
        }
    }
}
