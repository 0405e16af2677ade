/*
 * On each click, passes the course captured at construction to the owning VipOthersAdapter's
 * itemClick callback; the clicked view is ignored.
 */
package com.app.chuanghehui.adapter

import android.view.View
import com.app.chuanghehui.model.VipHomeBean

class CourseDataClickListener(owner: VipOthersAdapter, course: VipHomeBean.CourseData) : View.OnClickListener {
    private val owner = owner
    private val course = course

    override fun onClick(v: View?) {
        owner.itemClick.invoke(this.course)
    }

}
