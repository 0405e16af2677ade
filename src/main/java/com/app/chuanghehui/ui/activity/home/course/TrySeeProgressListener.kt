/*
 * Watches player progress to end trial viewing. The check runs only at the reported position 1000,
 * and only for a course that has a commodity and is not bought. If the current lesson is a trial
 * and is the last lesson marked is_try_see, the player is stopped and hidden and the trial-over
 * panel is shown. The single-purchase button is also hidden for exclusive courses.
 */
package com.app.chuanghehui.ui.activity.home.course

import android.view.View
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.utils.setVisible
import com.app.chuanghehui.ui.view.RoundTextView
import com.superplayer.library.SuperPlayer

internal class TrySeeProgressListener(private val activity: CourseListV3Activity) : SuperPlayer.k {

    override fun onProgress(position: Int) {
        if (position == 1000) {
            if (activity.chapterIndex < activity.lessonList.size && activity.hasCommodity()) {
                // A bought course never reaches the trial-over panel, whatever the lesson flags
                // say.
                if (activity.courseDetail != null && (activity.courseDetail!!.is_buy == 1)) {
                    return
                }
                if (activity.lessonList[activity.chapterIndex].is_try_see != 1) {
                    return
                }

                // For example, trial lessons at 0 and 2 give index 2, so reaching position 1000 in
                // lesson 0 changes nothing and only lesson 2 shows the panel.
                val index = activity.lessonList.indexOfLast { it.is_try_see == 1 }

                // The last trial lesson is playing: stop and show the trial-over panel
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


}
