/*
 * Forwards a click on any view to the adapter's onItemClick, passing the live info captured when
 * this listener was built.
 */
package com.app.chuanghehui.adapter

import android.view.View
import com.app.chuanghehui.model.PlanTrainBean

internal class LiveInfoClickListener(private val adapter: LiveInfoListAdapter, private val liveInfo: PlanTrainBean.Course_data.Item.Live_Info) : View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.onItemClick(liveInfo)
    }
}
