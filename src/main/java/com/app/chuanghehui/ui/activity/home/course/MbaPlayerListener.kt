/*
 * Links the SuperPlayer callbacks on the MBA course screen to casting through LelinkSourceSDK. a()
 * marks casting active and opens the projection screen for a result; b() marks it inactive, stops
 * the cast and gives the current lesson back to the on-screen player. onProgress forwards seeks to
 * the cast, and a(paused) pauses or resumes it, or starts cast playback while the cast is still
 * starting.
 */
package com.app.chuanghehui.ui.activity.home.course

import com.app.chuanghehui.R
import com.app.chuanghehui.ui.activity.ProjectionActivity
import com.hpplay.sdk.source.api.LelinkSourceSDK
import com.superplayer.library.SuperPlayer
import org.jetbrains.anko.startActivityForResult

class MbaPlayerListener(private val activity: CourseListV3MBAActivity) : SuperPlayer.i {

    override fun b() {
        CourseListV3MBAActivity.setCastActive(activity, false)
        activity.findViewById<SuperPlayer>(R.id.superPlayer).e()
        LelinkSourceSDK.getInstance().stopPlay()
        activity.findViewById<SuperPlayer>(R.id.superPlayer).let {
            // The path comes from the lesson at currentIndex; a null path passes null, and
            // videoTime is scaled by 1000, so 90 becomes 90000.
            val view =
                CourseListV3MBAActivity.getLessons(
                    activity
                )[activity.currentIndex].materialPath
            it.a(
                view?.let { it1 ->
                    CourseListV3MBAActivity.getQualityUrl(
                        activity,
                        it1
                    )
                }, activity.playingLesson.videoTime * 1000
            )
        }
    }

    override fun onProgress(last: Int) {
        LelinkSourceSDK.getInstance().seekTo(last)
    }

    override fun a() {
        CourseListV3MBAActivity.setCastActive(activity,true)
        activity.startActivityForResult<ProjectionActivity>(
            CourseListV3Activity.getProjectionRequestCode())
    }

    override fun a(paused: Boolean) {
        if (!CourseListV3MBAActivity.isCastStarting(activity)) {
            if (paused) {
                LelinkSourceSDK.getInstance().pause()
            } else {
                LelinkSourceSDK.getInstance().resume()
            }
        }else{
            activity.startCastPlayback()
        }
    }
}
