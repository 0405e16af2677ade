/*
 * Closes the given PublishMenuDialog whenever the view this listener is attached to is clicked.
 */
package com.app.chuanghehui.ui.view

import android.view.View

internal class DismissClickListener(private val publishMenuDialog: PublishMenuDialog) : View.OnClickListener {

    override fun onClick(v: View) {
        publishMenuDialog.dismiss()
    }
}
