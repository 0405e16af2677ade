/*
 * On a click allowed by the click guard, it captures the LiveDialog's shareLL layout through the
 * view drawing cache and hands the bitmap to the dialog's callback.
 */
package com.app.chuanghehui.ui.view

import android.view.View
import android.widget.LinearLayout
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.utils.AppUtils

/**
 * 截取分享区域的图片，连同类型 A 一起回调
 */
internal class ShareImageClickListener(private val dialog: LiveDialog) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (AppUtils.ClickGuard.isClickAllowed()) {
            // The cache is enabled and built first, so drawingCache returns a bitmap of the layout
            // as it currently looks.
            dialog.findViewById<LinearLayout>(R.id.shareLL).isDrawingCacheEnabled = true
            dialog.findViewById<LinearLayout>(R.id.shareLL).buildDrawingCache()
            val bitmap = dialog.findViewById<LinearLayout>(R.id.shareLL).drawingCache
            LiveDialog.getCallback(dialog).onCallback(LiveDialog.getTypeA(), bitmap)
        }
    }
}
