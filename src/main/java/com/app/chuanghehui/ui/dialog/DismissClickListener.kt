/*
 * Click listener that dismisses the given ShareHeraldDialog and ignores the clicked view.
 */
package com.app.chuanghehui.ui.dialog

import android.view.View

internal class DismissClickListener(private val dialog: ShareHeraldDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
