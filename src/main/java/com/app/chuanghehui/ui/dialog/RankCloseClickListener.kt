/*
 * Click listener that dismisses the given HeraldShareDialog and ignores the clicked view.
 */
package com.app.chuanghehui.ui.dialog

import android.view.View

internal class RankCloseClickListener(private val dialog: HeraldShareDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
