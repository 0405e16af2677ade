/*
 * Sends the row's item and its bind-time position to the adapter's onItemClick; no click guard is
 * applied.
 */
package com.app.chuanghehui.adapter

import android.view.View

import com.app.chuanghehui.model.PlanTrainBean

class PlanTrainClickListener(private val adapter: PlanTrainAdapter, private val item: PlanTrainBean.Course_data.Item,private val position:Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        adapter.onItemClick(item,position)
    }
}
