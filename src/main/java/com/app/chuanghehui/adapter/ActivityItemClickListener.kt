/*
 * Forwards a tapped activity row's data to the adapter's onItemMoreClick callback.
 */
package com.app.chuanghehui.adapter

import android.view.View

import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.model.ActivityHomeBean

/**
 * 列表项点击：通过防重复点击检查后回调
 */
internal class ActivityItemClickListener(
    private val adapter: ActivityHomeMainAdapter,
    private val listData: ActivityHomeBean.ListData
) : View.OnClickListener {

    override fun onClick(view: View) {
        // Returns early when AppUtils.ClickGuard refuses the click, so rapid repeat taps skip the
        // callback.
        if (!AppUtils.ClickGuard.isClickAllowed()) {
            return
        }
        adapter.onItemMoreClick.invoke(listData)
    }
}
