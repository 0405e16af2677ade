package com.app.chuanghehui.ui.activity

import android.view.View

/**
 * A click listener that empties the SearchsActivity's historyStore and then calls refreshHistory.
 * historyStore must be non-null here, or the !! throws.
 */
internal class SearchClickListener(private val activity: SearchsActivity) : View.OnClickListener {
    override fun onClick(p0: View?) {
        activity.historyStore!!.clear()
        SearchsActivity.refreshHistory(activity)
    }
}
