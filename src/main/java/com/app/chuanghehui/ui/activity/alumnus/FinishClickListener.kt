/*
 * Closes the friend search screen when the back button is clicked.
 */
package com.app.chuanghehui.ui.activity.alumnus

import android.view.View

internal class FinishClickListener(private val activity: SearchFriendsActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.finish()
    }
}
