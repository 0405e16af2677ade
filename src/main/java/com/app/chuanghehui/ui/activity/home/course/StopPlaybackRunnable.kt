/*
 * Clears the Lelink casting flag, then calls e() and a() on the SuperPlayer view.
 */
package com.app.chuanghehui.ui.activity.home.course

import com.app.chuanghehui.R
import com.superplayer.library.SuperPlayer

internal class StopPlaybackRunnable(private val listener: LelinkPlayerListener) : Runnable {
    override fun run() {
        listener.activity.setCastingFromLelink(false)
        listener.activity.findViewById<SuperPlayer>(R.id.superPlayer).e()
        // a() receives the converted URL of the chapter at getChapterIndex, plus that chapter's
        // last watch progress times 1000.
        listener.activity.findViewById<SuperPlayer>(R.id.superPlayer).a(listener.activity.runConvertUrl(listener.activity.getChapterList()[listener.activity.getChapterIndex()].url), listener.activity.getCurrentChapter().last_watch_progress * 1000)
    }
}
