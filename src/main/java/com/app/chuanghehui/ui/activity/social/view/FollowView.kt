/*
 * Display contract for a follow list. It exposes its FollowListActivity, refreshes one row's
 * follow state and toggles loading.
 */
package com.app.chuanghehui.ui.activity.social.view

import com.app.chuanghehui.model.FollowFansBean
import com.app.chuanghehui.ui.activity.social.FollowListActivity

interface FollowView {

    fun getFollowListActivity(): FollowListActivity

    fun updateFollowState(position: Int, bean: FollowFansBean?)

    abstract fun showLoading()

    fun hideLoading()

}
