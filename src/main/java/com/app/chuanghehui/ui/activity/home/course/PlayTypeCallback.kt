/*
 * Acts on a play-mode string. For "audio", guests are sent to the guest-mode screen. Members must
 * have a loaded chapter status and a bought course before play type is set to 1, progress saving
 * is skipped, play duration is reported and an audio launch is posted one second later. For
 * "video", a no-Wi-Fi flag is stored and the player's background hidden before its calls run.
 * Other strings do nothing, and a non-String argument fails the cast.
 */
package com.app.chuanghehui.ui.activity.home.course

import android.app.Activity
import android.view.View
import com.app.chuanghehui.R
import com.app.chuanghehui.base.callback.ResultCallback
import com.app.chuanghehui.commom.utils.UserController
import com.app.chuanghehui.commom.utils.getStringFromId
import com.app.chuanghehui.commom.utils.toastCenter
import com.app.chuanghehui.ui.activity.login.GuestModeActivity
import org.jetbrains.anko.startActivity

class PlayTypeCallback(val activity: CourseListV3Activity) : ResultCallback {
    override fun onCallback(ob: Any) {
        when (ob as String) {
            "audio" -> {
                if (UserController.isGuest()) {
                    activity.startActivity<GuestModeActivity>()
                } else {
                    // A status of -1 or -2 shows the load-error toast before the purchase is
                    // checked.
                    if (CourseListV3Activity.getChapterStatus(activity) == -1 || CourseListV3Activity
                                    .getChapterStatus(activity) == -2) {
                        activity.toastCenter(activity.getStringFromId(R.string.load_error_tips))
                        return
                    }

                    // A null course detail returns with no toast at all.
                    val courseDetailBean = activity.courseDetail ?: return
                    // Only is_buy equal to 1 counts as bought, so 0 or 2 shows the no-access
                    // toast.
                    if (courseDetailBean.is_buy != 1) {
                        activity.toastCenter(activity.getStringFromId(R.string.play_no_auth_tips))
                        return
                    }
                    // Play type is already 1 when an empty or null chapter list makes the next
                    // check return.
                    CourseListV3Activity.setPlayType(activity, 1)
                    val chapterList = CourseListV3Activity.getChapterList(activity)
                    if (chapterList == null || chapterList.isEmpty()) {
                        return
                    }
                    CourseListV3Activity.setSkipSaveProgress(activity, true)
                    if (CourseListV3Activity.getLastSavedStartTime(activity) == CourseListV3Activity.getPlayStartTime(activity)) {
                        CourseListV3Activity.setLastSavedStartTime(activity, -1)
                    }
                    activity.superPlayer.j()
                    CourseListV3Activity.runReportPlayDuration(activity)
                    // The runnable is posted after 1000 ms only if the weak handler is non-null.
                    // Otherwise nothing runs later.
                    CourseListV3Activity.getWeakHandler(activity)?.postDelayed(DelayedAudioLaunchRunnable(this), 1000)
                }
            }
            "video" -> {
                activity.getSharedPreferences("chh_settings", Activity
                        .MODE_PRIVATE).edit().apply {
                    putBoolean("videoplay_no_wifi", true)
                    // commit writes the flag synchronously before the player calls below.
                    commit()
                }
                activity.superPlayer.ivBg.visibility = View.GONE
                activity.superPlayer.d(false)
                activity.superPlayer.a()
            }

        }
    }
}
