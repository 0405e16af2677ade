/*
 * Dismisses the SharePostDialog it was built with on every click.
 */
package com.app.chuanghehui.ui.dialog

import android.view.View

class WholeDismissListener(private val dialog: SharePostDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
