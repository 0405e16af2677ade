/*
 * Searches again for a tapped history tag. The tag's position indexes the activity's historyList,
 * and the click is marked as handled.
 */
package com.app.chuanghehui.ui.activity

import android.view.View
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagFlowLayout

internal class HistoryTagClickListener(private val activity: SearchsActivity) : TagFlowLayout.OnTagClickListener {
    override fun onTagClick(view: View?, position: Int, flowLayout: FlowLayout?): Boolean {
        val item = activity.historyList[position]
        activity.search(item, "0")
        return true
    }
}
