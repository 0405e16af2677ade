/*
 * Singleton callback whose invoke takes any value and does nothing.
 */
package com.app.chuanghehui.ui.activity.home.course

object CourseListV3HeraldActivityPutDurationClosure : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
    }
}
