/*
 * Click listener that dismisses the given JoinPayDialog and ignores the clicked view.
 */
package com.app.chuanghehui.ui.dialog

import android.view.View

internal class DialogDismissClickListener(private val dialog: JoinPayDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
