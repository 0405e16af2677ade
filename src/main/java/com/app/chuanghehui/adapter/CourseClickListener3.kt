/*
 * Click handler that passes its bound course data to the owning VipOthersAdapter's itemClick
 * callback.
 */
package com.app.chuanghehui.adapter

import android.view.View
import com.app.chuanghehui.model.VipHomeBean

internal class CourseClickListener3(
    private val adapter: VipOthersAdapter,
    private val courseData: VipHomeBean.CourseData
) : View.OnClickListener {
    override fun onClick(view: View?) {
        adapter.itemClick.invoke(courseData)
    }
}
