/*
 * On a throttled tap, puts DownloadingActivity into edit mode and then has it redraw its edit-mode
 * views.
 */
package com.app.chuanghehui.ui.activity

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils

class DownloadingClearClickListener(private val activity: DownloadingActivity) : View.OnClickListener {

    override fun onClick(view: View?) {
        if (!AppUtils.isClickAllowed()) {
            return
        }
        // When the download list is empty the tap does nothing, so edit mode never starts with no
        // items.
        if (activity.downloadList.isNotEmpty()) {
            activity.editMode = true
            activity.updateEditModeViews()
        }
    }
}
