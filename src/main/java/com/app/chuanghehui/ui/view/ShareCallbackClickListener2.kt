/*
 * Throttled click handler that, when the owner has a callback, passes it the shared second type
 * and the owner's current page index.
 */
package com.app.chuanghehui.ui.view

import android.view.View

import com.app.chuanghehui.commom.utils.AppUtils

class ShareCallbackClickListener2(private val owner: GoldSentenceDialog) : View.OnClickListener {

    override fun onClick(v: View?) {

        //防止快速重复点击
        if (!AppUtils.isClickAllowed()) return

        owner.callback?.onCallback(QrCodeDialog.secondType, owner.pageIndex)

    }
}
