/*
 * Handles the player's a(str) control callback in CourseListV3Activity by switching to audio
 * playback. Guests are sent to guest mode. Other users must pass the chapter-status, detail and
 * purchase checks. Progress saving is then suppressed, j() is called on the player and the play
 * duration is reported. LaunchAudioRunnable is posted one second later.
 */
package com.app.chuanghehui.ui.activity.home.course

import com.app.chuanghehui.R
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.UserController
import com.app.chuanghehui.commom.utils.getStringFromId
import com.app.chuanghehui.commom.utils.toastCenter
import com.app.chuanghehui.ui.activity.login.GuestModeActivity
import com.superplayer.library.SuperPlayer
import com.superplayer.library.a_2
import org.jetbrains.anko.startActivity

class PlayerControlListener (val activity: CourseListV3Activity) : a_2 {
    override fun a(str: String) {
        if (!AppUtils.isClickAllowed()) return
        if (UserController.isGuest()) activity.startActivity<GuestModeActivity>() else {
            // A chapterStatus of -1 or -2 stops here with a toast.
            if (activity.chapterStatus == -1 || activity.chapterStatus == -2) {
                activity.toastCenter(activity.getStringFromId(R.string.toast_no_chapter))
                return
            }
            // A missing course detail returns without any message.
            val detail = activity.courseDetail ?: return
            if (detail.is_buy != 1) {
                activity.toastCenter(activity.getStringFromId(R.string.toast_course_need_to_be_bought))
                return
            }
            // playType is 1 when the player's status equals its o field, otherwise 0. It is read
            // before j() is called, so it reflects the state before that call.
            activity.playType = if (activity.findViewById<SuperPlayer>(R.id.superPlayer)?.getStatus() == activity.findViewById<SuperPlayer>(R.id.superPlayer)?.o) 1 else 0
            if (activity.chapterList.isNullOrEmpty()) return
            activity.skipSaveProgress = true
            // lastSavedStartTime is reset to -1 only when it equals playStartTime. For example,
            // 30000 and 30000 gives -1, while 20000 and 30000 is left as it is.
            if (activity.lastSavedStartTime == activity.playStartTime) activity.lastSavedStartTime = -1
            activity.findViewById<SuperPlayer>(R.id.superPlayer).j()
            activity.runReportPlayDuration()
            // If weakHandler is null, the audio screen is never launched, but the flags above have
            // already been changed.
            activity.weakHandler?.postDelayed(LaunchAudioRunnable(this), 1000L)
        }
    }
}
