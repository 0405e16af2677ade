/*
 * Click handler that reports "share" through the owning GroupSuccessDialog's callback.
 */
package com.app.chuanghehui.ui.view

import android.view.View

internal class ShareClickListener(private val owner: GroupSuccessDialog) : View.OnClickListener {

    override fun onClick(v: View?) {
        owner.callback.onCallback("share")
    }

}
