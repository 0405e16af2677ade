/*
 * Sends a click on a waiting group to the adapter with its group and position, ignoring clicks
 * that AppUtils.isClickAllowed rejects.
 */
package com.app.chuanghehui.adapter

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.model.PublicCourseVipXCXBean

internal class VipGroupClickListener(
    private val adapter: WaitJoinGroupAdapter,
    private val group: PublicCourseVipXCXBean.Group.Wait_join_group,
    private val position: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (!AppUtils.isClickAllowed()) {
            return
        }
        // The position was fixed when the listener was created.
        adapter.onItemClick(group, position)
    }
}
