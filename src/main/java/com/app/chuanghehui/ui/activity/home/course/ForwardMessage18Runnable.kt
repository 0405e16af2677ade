/*
 * Posts empty message 18 to the handler of the audio activity held by the timer task's
 * LoadAnimListener.
 */
package com.app.chuanghehui.ui.activity.home.course

internal class ForwardMessage18Runnable(internal val owner: UiPostTimerTask) : Runnable {
    override fun run() {
        CourseAudioV3MBAActivity.getHandler(owner.owner.activity).sendEmptyMessage(18)
    }

}
