/*
 * Takes a possibly null Throwable and ignores it, returning Unit.
 */
package com.app.chuanghehui.ui.activity.home.course

object CourseListV3MBAActivityPutDurationClosure2 : Function1<Throwable?, Unit> {
    override fun invoke(p1: Throwable?) {
    }
}
