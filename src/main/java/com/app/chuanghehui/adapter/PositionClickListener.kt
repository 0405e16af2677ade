/*
 * Looks up the list entry at the stored position when clicked and passes both the entry and the
 * position to the adapter's onItemClick, if AppUtils.isClickAllowed() allows it.
 */
package com.app.chuanghehui.adapter

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils

class PositionClickListener(
    private val adapter: CourseCardAdapter,
    private val position: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (!AppUtils.isClickAllowed()) return
        adapter.onItemClick(adapter.list[position], position)
    }
}
