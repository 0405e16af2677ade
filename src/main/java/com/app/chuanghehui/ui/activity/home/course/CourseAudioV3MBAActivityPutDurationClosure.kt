/*
 * Accepts one argument of any type and ignores it, returning Unit.
 */
package com.app.chuanghehui.ui.activity.home.course

object CourseAudioV3MBAActivityPutDurationClosure : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
    }
}
