/*
 * A singleton throwable handler that ignores its argument and does nothing.
 */
package com.app.chuanghehui.ui.activity.home.course

object CourseAudioV3ActivityPutDurationClosure2 : Function1<Throwable?, Unit> {
    override fun invoke(p1: Throwable?) {

    }
}
