/*
 * Callback for course mappings that does nothing with the mapping it receives.
 */
package com.app.chuanghehui.ui.fragment

import com.app.chuanghehui.model.VipHomeBean

object HomeListEmptyHandler :(VipHomeBean.CourseData.Mapping)->Unit {
    override fun invoke(it: VipHomeBean.CourseData.Mapping) {
    }
}
