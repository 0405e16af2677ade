/*
 * Handles the audio page's next-lesson tap. It compares mediaPlayerHelper's currentIndex with
 * lessonList and refuses locked lessons with a toast. For allowed lessons it calls
 * saveWatchProgress before it asks the media controller's transportControls to skip.
 */
package com.app.chuanghehui.ui.activity.home.course

import android.view.View
import android.widget.Toast
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.getStringFromId
import com.app.chuanghehui.commom.utils.toastCenter
import com.app.chuanghehui.R

/**
 * 课程音频播放页"下一首"按钮监听器。
 *
 * 切换前的检查：
 *
 * 1. **点击有效性校验**：[AppUtils.ClickGuard.isValidClick]
 * 2. **末尾检测**：没有下一首时弹出提示
 * 3. **权限检查**：未购买、用户状态不为 1，且下一集既非免费也不可试看时弹出提示
 *
 * 通过检查后调用 [CourseAudioV3Activity.saveWatchProgressDefault]，
 * 再通过 TransportControls.skipToNext 切换到下一首。
 */
internal class CourseAudioNextClickListener2(private val activity: CourseAudioV3Activity) : View.OnClickListener {

    override fun onClick(v: View) {
        if (!AppUtils.ClickGuard.isClickAllowed()) return

        val mediaPlayerCompat = activity.mediaPlayerHelper
        // A next lesson exists only when currentIndex is below size minus 1. With 5 lessons, index
        // 3 goes on, while index 4 or a null helper gets the last-lesson toast.
        if (mediaPlayerCompat != null && mediaPlayerCompat.currentIndex < activity.lessonList.size - 1) {
            // The skip is blocked only if all four checks miss. Any one of is_buy, user_status,
            // isFree or is_try_see equal to 1 lets it go ahead.
            if (activity.courseDetail!!.is_buy != 1 &&
                    activity.courseDetail!!.user_status != 1 &&
                    activity.lessonList[mediaPlayerCompat.currentIndex + 1].isFree != 1 &&
                    activity.lessonList[mediaPlayerCompat.currentIndex + 1].is_try_see != 1) {
                // 无权访问下一集
                activity.toastCenter(getStringFromId(activity, R.string.lesson_need_buy))
                return
            }

            activity.saveWatchProgress()

            // 切换下一首
            val transportControls = activity.mediaController?.transportControls
            transportControls!!.skipToNext()
        } else {
            // 没有下一首
            val toast = Toast.makeText(activity, getStringFromId(activity, R.string.audio_last_lesson), Toast.LENGTH_SHORT)
            toast.show()
        }
    }
}
