/*
 * Click listener that asks the owner's activity to handle web sharing, unless
 * AppUtils.isClickAllowed() rejects the click.
 */
package com.app.chuanghehui.ui.webview

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils

class ImageClickListener(private val owner: ImageVisibilityHandler) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (!AppUtils.isClickAllowed())
            return
        owner.activity.handleShareWeb()
    }
}
