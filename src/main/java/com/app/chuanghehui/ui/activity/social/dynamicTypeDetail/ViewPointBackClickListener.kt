/*
 * Finishes the held ViewPointDetailActivity whenever the view it is attached to is clicked.
 */
package com.app.chuanghehui.ui.activity.social.dynamicTypeDetail

import android.view.View

internal class ViewPointBackClickListener(private val activity: ViewPointDetailActivity
) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.finish()
    }
}
