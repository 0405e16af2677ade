/*
 * Finishes the held ViewPointDetailActivity whenever the attached view is clicked.
 */
package com.app.chuanghehui.ui.activity.social.dynamicTypeDetail

import android.view.View

internal class CloseClickListener(private val activity: ViewPointDetailActivity
) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.finish()
    }
}
