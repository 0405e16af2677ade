/*
 * Finishes the theme list activity when the view is clicked.
 */
package com.app.chuanghehui.ui.activity.social.dynamicTypeDetail

import android.view.View

class ThemeCloseClickListener(private val activity: ThemeListActivity): View.OnClickListener {
    override fun onClick(v: View?) {
        activity.finish()
    }
}
