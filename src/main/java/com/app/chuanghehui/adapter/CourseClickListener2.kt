/*
 * Forwards the course entity and row position captured when PlanTrainMajorAdapter binds a row to
 * that adapter's onItemClick callback.
 */
package com.app.chuanghehui.adapter

import android.view.View
import com.app.chuanghehui.model.PlanTrainBean

class CourseClickListener2(owner: PlanTrainMajorAdapter, entity: PlanTrainBean.focus_Course, position: Int) : View.OnClickListener {
    private val owner = owner
    private val entity = entity
    private val position = position
    override fun onClick(v: View?) {
        owner.onItemClick.invoke(entity, position)
    }
}
