/*
 * Singleton callback that receives a CourseBean.Teacher and does nothing.
 */
package com.app.chuanghehui.ui.activity.home.course

import com.app.chuanghehui.model.CourseBean

object CourseListV3MBAActivitySetViewDataClosure : Function1<CourseBean.Teacher, Unit> {
    override fun invoke(it: CourseBean.Teacher) {
    }
}
