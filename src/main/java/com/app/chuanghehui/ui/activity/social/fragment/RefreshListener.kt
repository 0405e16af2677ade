/*
 * Pull-to-refresh handler that reloads the fragment's list through its presenter.
 */
package com.app.chuanghehui.ui.activity.social.fragment

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

internal class RefreshListener(private val fragment: FollowFansFragment) : SwipeRefreshLayout.OnRefreshListener {
  override fun onRefresh() {
    // Type 1 reloads followers; any other type reloads fans.
    if (fragment.type == 1) {
      fragment.presenter?.loadFollowers(fragment.userId)
    } else {
      fragment.presenter?.loadFans(fragment.userId)
    }
  }
}
