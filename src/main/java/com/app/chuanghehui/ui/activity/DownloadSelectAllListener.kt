/*
 * Toggles every entry in the downloading activity's list on a throttled click, then refreshes the
 * selection text and redraws the list. The label's current text decides whether all entries become
 * checked or unchecked.
 */
package com.app.chuanghehui.ui.activity

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.utils.AppUtils

internal class DownloadSelectAllListener(private val activity: DownloadingActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (!AppUtils.isClickAllowed())
            return
        val tvCheckedAll = activity.findViewById<TextView>(R.id.tv_checked_all)
        // When the label reads "全选" every entry is checked; any other label text unchecks every
        // entry.
        if (tvCheckedAll.text == "全选")
        {
            for (downLoadInfo in activity.downloadList)
            {
                downLoadInfo.isChecked = true
            }
        }
        else
        {
            for (downLoadInfo2 in activity.downloadList)
            {
                downLoadInfo2.isChecked = false
            }
        }
        activity.updateSelectionText()
        val downloadingRecy = activity.findViewById<RecyclerView>(R.id.downloadingRecy)
        val adapter = downloadingRecy.adapter

        // A full refresh is used because every row's checked state may have changed.
        adapter?.notifyDataSetChanged()
    }
}
