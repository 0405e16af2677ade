/*
 * Clears the search history store when not throttled. historyStore!! throws if the store is null.
 * The list is then redrawn through SearchsActivity.refreshHistory.
 */
package com.app.chuanghehui.ui.activity

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils

class SearchClearClickListener(private val activity: SearchsActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (!AppUtils.isClickAllowed()) {
            return
        }
        activity.historyStore!!.clear()
        SearchsActivity.refreshHistory(activity)
    }
}
