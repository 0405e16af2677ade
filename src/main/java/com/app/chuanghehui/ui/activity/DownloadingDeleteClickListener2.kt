package com.app.chuanghehui.ui.activity

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils

/**
 * Click listener in the downloading list. Hands every checked item to the
 * download manager, then leaves edit mode after the last item.
 */
internal class DownloadingDeleteClickListener2(
    /** The owning DownloadingActivity */
    private val activity: DownloadingActivity
): View.OnClickListener {
    override fun onClick(view: View?) {
        if(!AppUtils.ClickGuard.isClickAllowed()) return

        var index = 0

        for(downLoadInfo in activity.downloadList){
            if(downLoadInfo.isChecked) activity.downLoadManager?.deleteDownload(downLoadInfo)

            if(index == activity.downloadList.size -1){
                activity.editMode = false
                activity.updateEditModeViews()
            }

            index++
        }
    }
}
