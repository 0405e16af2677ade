/*
 * Click listener that closes the given ReportDialog whenever the view is tapped.
 */
package com.app.chuanghehui.ui.view

import android.view.View

class ClickDismissListener(private val dialog: ReportDialog) : View.OnClickListener {

    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
