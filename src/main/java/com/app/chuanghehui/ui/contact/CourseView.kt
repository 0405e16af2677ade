/*
 * Receives the results from CoursePresenterImpl: the limited-free data, the small course detail
 * bean, and a signal that a free single was claimed.
 */
package com.app.chuanghehui.ui.contact

import com.app.chuanghehui.model.LimitedFree
import com.app.chuanghehui.model.PublicCourseDetailBeanSmall

interface CourseView {

    fun showLimitedFree(limitedFree : LimitedFree)


    fun showCourseDetail(courseDetailSmall: PublicCourseDetailBeanSmall)

    fun onSingleFreeFetched()

}
