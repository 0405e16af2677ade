/*
 * Closes the publish-success screen when its close control is clicked.
 */
package com.app.chuanghehui.ui.activity.social

import android.view.View

internal class PublishSuccessCloseListener(private val activity: PublishSuccessActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.finish()
    }
}
