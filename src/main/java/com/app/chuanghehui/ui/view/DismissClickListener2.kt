/*
 * Dismisses the given publish menu dialog on any click, without a click-allowed check.
 */
package com.app.chuanghehui.ui.view

import android.view.View

class DismissClickListener2 (
    private val dialog: PublishMenuDialog
) : View.OnClickListener {

    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
