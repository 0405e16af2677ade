/*
 * Handles the confirm click: after the rate check, marks the first subject whose selectStatus is
 * set, reports owner.selectedPosition to the callback, then dismisses the dialog.
 */
package com.app.chuanghehui.ui.view

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils

internal class CourseSelectClickListener(private val owner: CourseSelectDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        // 判断是否点击过快
        if (!AppUtils.isClickAllowed()) return
        for (i in 0 until owner.subjects.size) {
            if (owner.subjects[i].selectStatus) {
                owner.selectPosition(i)
                break
            }
        }
        // If no subject is flagged, selectPosition is skipped and the value selectedPosition
        // already holds is reported.
        owner.callback.onCallback(owner.selectedPosition)
        owner.dismiss()
    }
}
