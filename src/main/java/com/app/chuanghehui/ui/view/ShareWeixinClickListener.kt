/*
 * Click handler that sends code 1 with an empty string to the share dialog's callback, unless
 * AppUtils.isClickAllowed() returns false.
 */
package com.app.chuanghehui.ui.view

import android.view.View

import com.app.chuanghehui.commom.utils.AppUtils

internal class ShareWeixinClickListener(private val owner: ShareDialog) : View.OnClickListener {
    override fun onClick(view: View?) {

        if(!AppUtils.isClickAllowed()) return

        owner.callback.onCallback(1, "")
    }
}
