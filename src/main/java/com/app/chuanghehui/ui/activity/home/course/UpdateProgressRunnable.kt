/*
 * Applies a cast position update on the UI thread. It narrows position and duration to Int, passes
 * them to the SuperPlayer's method b, and updates the current chapter's last_watch_progress.
 */
package com.app.chuanghehui.ui.activity.home.course

import com.app.chuanghehui.R
import com.superplayer.library.SuperPlayer

internal class UpdateProgressRunnable(internal val listener: LelinkPlayerListener, internal val position: Long, internal val duration: Long) : Runnable {
    override fun run() {
        listener.activity.findViewById<SuperPlayer>(R.id.superPlayer).b(position.toInt(), duration.toInt())
        listener.activity.getCurrentChapter().last_watch_progress = duration.toInt()
    }
}
