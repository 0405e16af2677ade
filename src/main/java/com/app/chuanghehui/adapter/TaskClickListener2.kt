/*
 * Forwards a tap on a score task to the adapter's onItemClick unless AppUtils.isClickAllowed
 * returns false.
 */
package com.app.chuanghehui.adapter

import android.view.View

import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.model.ScoreCenterBean

internal class TaskClickListener2(
    private val adapter: MyScoreTaskAdapter,
    private val item: ScoreCenterBean.MyTask.MyTaskItem
):View.OnClickListener{
    override fun onClick(v: View) {
        if (!AppUtils.isClickAllowed())
            return
        // A task whose finish_status is 1 ignores taps entirely.
        if (item.finish_status==1) {
            return
        }
        adapter.onItemClick(item)
    }
}
