/*
 * Dismisses the KpShareDialog it was built with on every click.
 */
package com.app.chuanghehui.ui.dialog

import android.view.View

class DialogBodyClickListener(private val dialog: KpShareDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
