/*
 * Pull-to-refresh reloads business school data through the activity's presenter with argument 1,
 * skipped while presenter is null.
 */
package com.app.chuanghehui.ui.activity.home.controlbar

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

internal class InternationalRefreshListener(private val activity: InternationalBusinessSchoolActivity) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        activity.presenter?.loadBusinessSchool(1)
    }
}
