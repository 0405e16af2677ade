/*
 * Forwards a click on any view to the adapter's itemClickListener, passing the activity entry
 * given at construction.
 */
package com.app.chuanghehui.adapter

import android.view.View

import com.app.chuanghehui.model.ActivityHomeBean

internal class ActivityPcClickListener2 (
    private val adapter: ActivityAdapter2,
    private val activityPc: ActivityHomeBean.ListData.ActivityPc
) : View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.itemClickListener.invoke(activityPc)
    }
}
