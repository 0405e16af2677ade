/*
 * Singleton callback that receives a PublicCourseDetailBeanSmall.Lecturer and does nothing with
 * it.
 */
package com.app.chuanghehui.ui.activity.home.course

import com.app.chuanghehui.model.PublicCourseDetailBeanSmall

object CourseListV3HeraldActivitySetViewDataClosure : Function1<PublicCourseDetailBeanSmall.Lecturer, Unit> {
    override fun invoke(it: PublicCourseDetailBeanSmall.Lecturer) {
    }
}
