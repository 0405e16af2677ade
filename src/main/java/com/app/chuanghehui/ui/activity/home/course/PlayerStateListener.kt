/*
 * Reacts to player pause and play events by setting playType on the activity (0 on pause, 1 on
 * play) and resizing the sticky header to match. TitleScrollListener reads that value. On pause,
 * it saves watch progress if the activity is on top and then reports play duration. On play, it
 * resets a scrolled layout and stores the start time and player position on the activity.
 */
package com.app.chuanghehui.ui.activity.home.course

import com.app.chuanghehui.R
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.ui.view.StickyNestedScrollLayout
import com.superplayer.library.SuperPlayer

 class PlayerStateListener internal constructor(internal val activity: CourseListV3Activity) :
        SuperPlayer.f {

        override fun pause() {
            if (!AppUtils.isClickAllowed()) {
                return
            }
            activity.playType = 0
            activity.updateStickyHeight(activity.playType)
            if (AppUtils.isTopActivity(
                    CourseListV3Activity::class.java,
                    activity
                )
            ) {
                activity.runSaveWatchProgress()
            }
            activity.runReportPlayDuration()
        }

        override fun play() {
            if (!AppUtils.isClickAllowed()) {
                return
            }
            activity.playType = 1
            val scroll_Sticky = activity.findViewById<StickyNestedScrollLayout>(R.id.scroll_Sticky)
            // If the sticky layout reports that it is scrolled, it is moved back to the top before
            // the header height is updated for playing.
            val realTimeTop = scroll_Sticky.isScroll
            if (realTimeTop) {
                activity.findViewById<StickyNestedScrollLayout>(R.id.scroll_Sticky).scrollTo(0, 0)
            }

            activity.updateStickyHeight(activity.playType)

            val conlection__total = activity
            // The wall-clock start time and the player position are stored together on the
            // activity as the starting point of this playback stretch.
            conlection__total.playStartTime = System.currentTimeMillis()
            val player = activity.findViewById<SuperPlayer>(R.id.superPlayer)
            conlection__total.playStartPosition = player.currentPosition

            activity.getChapterIndex()
            activity.chapterList.size
        }


}
