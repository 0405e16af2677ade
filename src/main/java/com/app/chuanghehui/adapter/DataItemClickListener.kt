package com.app.chuanghehui.adapter

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.model.BusinessStudyBean

/** 学院课程项点击 */
internal class DataItemClickListener(private val adapter: CollegeCourseAdapter, private val data: BusinessStudyBean.Course.Data) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        if (!AppUtils.isClickAllowed()) return
        adapter.onItemClick.invoke(data)
    }
}
