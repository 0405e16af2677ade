/*
 * Runs as an a_2 callback from the player and moves the MBA course list on to the next lesson,
 * returning early if AppUtils.isClickAllowed is false. It first records duration and saves the
 * current lesson's watched position in seconds, then increments the activity's current index. The
 * new lesson is applied only when the course is bought or that lesson is free; otherwise a toast
 * is shown and the index is moved back. After a lesson is applied, SuperPlayer.a receives false if
 * the new index is the last and true otherwise. When no later lesson exists, it passes false
 * instead and resets play type to 0.
 */
package com.app.chuanghehui.ui.activity.home.course

import android.widget.Toast
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.utils.AppUtils
import com.superplayer.library.SuperPlayer
import com.superplayer.library.a_2

class CourseMbaNextVideoCallback(private val activity: CourseListV3MBAActivity) : a_2 {
    override fun a(str: String) {
        if (!AppUtils.isClickAllowed()) return
        CourseListV3MBAActivity.runPutDuration(activity)
        // A later lesson must exist: with 3 lessons, indexes 0 and 1 advance, while index 2 takes
        // the else branch.
        if (activity.getCurrentIndex() < CourseListV3MBAActivity.getLessons(activity).size - 1) {
            (if (AppUtils.isTopActivity(CourseListV3MBAActivity::class.java, activity)) {
                CourseListV3MBAActivity.runSaveWatchProgress(activity)
            } else {

            })
            val lesson = CourseListV3MBAActivity.getLessons(activity)[activity.getCurrentIndex()]
            // Player positions are in milliseconds and are divided by 1000, so 45300 ms is stored
            // as 45, while a position equal to the duration is stored as 0.
            lesson.videoTime = (if(activity.findViewById<SuperPlayer>(R.id.superPlayer).currentPosition == activity.findViewById<SuperPlayer>(R.id.superPlayer).duration)
                0
            else  activity.findViewById<SuperPlayer>(R.id.superPlayer).currentPosition) / 1000
            activity.setCurrentIndex(activity.getCurrentIndex() + 1)
            activity.getCourseBean()?.let {
                if (it.is_buy) {
                    CourseListV3MBAActivity.runPutDuration(activity)
                    CourseListV3MBAActivity.applyLesson(activity, CourseListV3MBAActivity.getLessons(activity)[activity.getCurrentIndex()])
                    (if(activity.getCurrentIndex() == CourseListV3MBAActivity.getLessons(activity).size - 1) {
                        activity.findViewById<SuperPlayer>(R.id.superPlayer).a(false)
                    } else {
                        activity.findViewById<SuperPlayer>(R.id.superPlayer).a(true)
                    })
                } else {
                    if (CourseListV3MBAActivity.getLessons(activity)[activity.getCurrentIndex()].isFree == 0) {
                        Toast.makeText(activity, "还未购买该课程", Toast.LENGTH_SHORT).show()
                        // Undoes the increment above so the index still names the lesson that was
                        // playing.
                        activity.setCurrentIndex(activity.getCurrentIndex() - 1)
                    } else {
                        CourseListV3MBAActivity.runPutDuration(activity)
                        CourseListV3MBAActivity.applyLesson(activity, CourseListV3MBAActivity.getLessons(activity)[activity.getCurrentIndex()])
                        if (activity.getCurrentIndex() == CourseListV3MBAActivity.getLessons(activity).size - 1) {
                            activity.findViewById<SuperPlayer>(R.id.superPlayer).a(false)
                        } else {
                            activity.findViewById<SuperPlayer>(R.id.superPlayer).a(true)
                        }
                    }
                }
            }
        } else {
            activity.findViewById<SuperPlayer>(R.id.superPlayer).a(false)
            CourseListV3MBAActivity.setPlayType(activity,0)
            activity.setCurrentLesson(CourseListV3MBAActivity.getPlayType(activity))
        }
    }
}
