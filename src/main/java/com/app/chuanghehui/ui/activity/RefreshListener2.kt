/*
 * Swipe-to-refresh listener that hands each pull-down gesture to the activity's refreshPage.
 */
package com.app.chuanghehui.ui.activity

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

internal class RefreshListener2(private val activity: LikeVideoActvity) : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                activity.refreshPage()
            }
        }
