/*
 * Runs a search with the hot keyword at the clicked tag's position, passing "1" where the
 * associate listener passes "0", and returns true for every tag.
 */
package com.app.chuanghehui.ui.activity

import android.view.View
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagFlowLayout

internal class SearchHotTagClickListener(private val activity: SearchsActivity) : TagFlowLayout.OnTagClickListener {

    override fun onTagClick(view: View?, position: Int, parent: FlowLayout?): Boolean {
        activity.search(activity.hotKeyWords[position], "1")
        return true
    }
}
