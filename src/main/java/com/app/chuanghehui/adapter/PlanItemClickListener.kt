package com.app.chuanghehui.adapter

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.model.BusinessStudyBean

/** 学院培养计划项点击 */
internal class PlanItemClickListener(private val adapter: CollegeCourseAdapter, private val data: BusinessStudyBean.Plan.Plans) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        if (!AppUtils.isClickAllowed()) return
        adapter.onItemClick.invoke(data)
    }
}
