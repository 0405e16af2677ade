/*
 * Handles a tap on the download-all control of DownloadingActivity, reading the tv_download_state
 * label to pick a branch. When the label reads 全部开始, each item with course_state 0 and
 * downLoad_state 3, -1 or 5 goes to downLoadManager.addDownload. Otherwise items with state 2, 1
 * or 0 go to that same call.
 */
package com.app.chuanghehui.ui.activity

import android.view.View
import android.widget.TextView
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.utils.AppUtils

internal class DownloadAllClickListener constructor(
    private val activity: DownloadingActivity

) : View.OnClickListener {
    override fun onClick(v: View) {
        // Returns early when AppUtils.isClickAllowed refuses the click.
        if (!AppUtils.isClickAllowed()) {
            return
        }
        if (activity.downloadList.isNotEmpty()) {
            val findViewById: TextView = activity.findViewById(R.id.tv_download_state)
            // The branch depends only on the visible label text, so changing that string elsewhere
            // changes which branch runs.
            if (findViewById.text == "全部开始") {
                activity.downloadList.forEach {
                    if (it.course_state == 0) {
                        if (it.downLoad_state != 3&&it.downLoad_state != -1&&it.downLoad_state != 5) {
                            // Skips only this item: in this branch an item in state 2 is left
                            // alone.
                            return@forEach
                        }
                        // With a null downLoadManager nothing is queued.
                        activity.downLoadManager?.addDownload(it, activity)
                    }
                }
            } else {
                activity.downloadList.forEach {
                    if (it.course_state == 0) {
                        if (it.downLoad_state != 2&&it.downLoad_state != 1&&it.downLoad_state != 0) {
                            return@forEach
                        }
                        activity.downLoadManager?.addDownload(it, activity)
                    }
                }
            }
        }
    }
}
