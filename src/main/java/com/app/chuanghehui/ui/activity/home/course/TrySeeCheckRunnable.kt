/*
 * Decides whether casting may continue for the chapter at chapterIndex. If the course is bought
 * (is_buy == 1) or the chapter has is_try_see == 1, it starts the Lelink cast and records that
 * chapter's id as the playing lesson. Otherwise, only when hasCommodity is true, it hides the
 * player, shows the try-over layout and clears castingFromLelink. Without a commodity, nothing
 * happens.
 */
package com.app.chuanghehui.ui.activity.home.course

import android.view.View
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.utils.setVisible
import com.app.chuanghehui.ui.view.RoundTextView
import com.superplayer.library.SuperPlayer

/**
 * 已购买或可试看的章节继续投屏播放；否则显示试看结束布局。
 */
internal class TrySeeCheckRunnable(private val host: LelinkPlayerListener) : Runnable {
    override fun run() {
        if (host.activity.hasCommodity) {
            // A null courseDetail counts as not bought, and chapterIndex must be a valid index
            // into chapterList or this line throws.
            if (host.activity.courseDetail?.is_buy == 1 ||
                    host.activity.chapterList[host.activity.chapterIndex].is_try_see == 1) {
                host.activity.startLelinkCast()
                host.activity.updatePlayingLesson(host.activity.chapterList[host.activity.chapterIndex].id.toString())
            } else {
                host.activity.findViewById<SuperPlayer>(R.id.superPlayer).c()
                host.activity.findViewById<SuperPlayer>(R.id.superPlayer).l()
                setVisible(host.activity.findViewById<SuperPlayer>(R.id.superPlayer), false)
                // 不是可试看章节，且课程未购买，显示试看结束布局。
                setVisible(host.activity.findViewById<View>(R.id.includeTryOver), true)
                // The single-purchase button is hidden only for exclusive courses.
                if (host.activity.courseDetail != null && host.activity.courseDetail?.is_exclusive == 1)
                    setVisible(host.activity.findViewById<RoundTextView>(R.id.tvBuySingle), false)
                host.activity.castingFromLelink = false
                host.activity.findViewById<SuperPlayer>(R.id.superPlayer).e()
            }
        } else {
            if (host.activity.courseDetail?.is_buy == 1 ||
                    host.activity.chapterList[host.activity.chapterIndex].is_try_see == 1) {
                host.activity.startLelinkCast()
                host.activity.updatePlayingLesson(host.activity.chapterList[host.activity.chapterIndex].id.toString())
            }
        }
    }
}
