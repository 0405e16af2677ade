/*
 * Another listener that only dismisses the given HeraldShareDialog on any click.
 */
package com.app.chuanghehui.ui.dialog

import android.view.View

internal class RankDismissClickListener(private val dialog: HeraldShareDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
