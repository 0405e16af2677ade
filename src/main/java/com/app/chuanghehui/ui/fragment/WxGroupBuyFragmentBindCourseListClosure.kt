/*
 * Singleton callback for course-list mappings that does nothing with the mapping it receives.
 */
package com.app.chuanghehui.ui.fragment

import com.app.chuanghehui.model.VipHomeBean

internal object WxGroupBuyFragmentBindCourseListClosure : Function1<VipHomeBean.CourseData.Mapping, Unit> {
    override fun invoke(it: VipHomeBean.CourseData.Mapping) {
    }
}
