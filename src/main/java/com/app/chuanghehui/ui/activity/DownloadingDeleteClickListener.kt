/*
 * Leaves edit mode on the downloading screen by clearing every item's check mark, refreshing the
 * selection text and edit-mode views, and resetting the delete button label.
 */
package com.app.chuanghehui.ui.activity

import android.view.View
import android.widget.TextView
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.utils.AppUtils

internal class DownloadingDeleteClickListener(private val activity: DownloadingActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (!AppUtils.isClickAllowed()) return


        // Flags are reset before the refresh calls so that those views read the cleared state.
        activity.editMode = false
        for (item in activity.downloadList) {
            item.isChecked = false
        }
        activity.updateSelectionText()
        activity.updateEditModeViews()

        val tvDelete = activity.findViewById<TextView>(R.id.tv_delete)
        tvDelete.text = "删除"
    }
}
