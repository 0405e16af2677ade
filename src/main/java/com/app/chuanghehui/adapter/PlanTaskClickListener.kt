/*
 * Holds one plan task and hands it to the PlanTaskAdapter's onItemClick when the view is clicked.
 */
package com.app.chuanghehui.adapter

import android.view.View

import com.app.chuanghehui.model.PlanTrainBean

internal class PlanTaskClickListener(
    private val adapter: PlanTaskAdapter,
    private val task: PlanTrainBean.Course_data.Item.Task
) : View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.onItemClick(task)
    }
}
