/*
 * Posts empty message 17 to the handler of the audio activity, which it reaches through the owning
 * timer task's parent.
 */
package com.app.chuanghehui.ui.activity.home.course

internal class ForwardMessage17Runnable(internal val owner: CourseUiTimerTask) : Runnable {
    override fun run() {
        CourseAudioV3MBAActivity.getHandler(owner.parent.activity).sendEmptyMessage(17)
    }

}
