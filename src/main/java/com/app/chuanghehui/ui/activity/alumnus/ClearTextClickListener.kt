/*
 * Empties the search field on click; the text watcher then sees empty text and hides the clear
 * button.
 */
package com.app.chuanghehui.ui.activity.alumnus

import android.view.View

internal class ClearTextClickListener(private val activity: SearchFriendsActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        SearchFriendsActivity.getSearchEditText(activity)!!.setText("")
    }
}
