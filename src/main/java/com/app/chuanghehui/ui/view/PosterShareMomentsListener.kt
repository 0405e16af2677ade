/*
 * Share handler for ShareQrDialog: it renders the ll_contentpost layout into a bitmap, reports
 * that bitmap to the dialog's listener with ShareQrDialog.mode2, passes it to ShareHelper, then
 * dismisses the course poster dialog.
 */
package com.app.chuanghehui.ui.view

import android.app.Activity
import android.view.View
import android.widget.LinearLayout
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.commom.utils.ShareHelper

internal class PosterShareMomentsListener(private val host: ShareQrDialog) : View.OnClickListener {

    override fun onClick(view: View?) {
        if (!AppUtils.isClickAllowed()) return
        // The drawing cache has to be enabled and built before drawingCache returns the rendered
        // layout.
        host.findViewById<LinearLayout>(R.id.ll_contentpost).isDrawingCacheEnabled = true
        host.findViewById<LinearLayout>(R.id.ll_contentpost).buildDrawingCache()
        val bitmap = host.findViewById<LinearLayout>(R.id.ll_contentpost).drawingCache
        val context = host.mContext
        // With no mContext nothing is shared or dismissed; the context is cast to Activity, so it
        // must be one.
        if (context != null) {
            host.listener?.onCallback(ShareQrDialog.mode2,bitmap)
            val shareHelper = ShareHelper.getInstance().apply {
                setContext(context as Activity)
            }
            shareHelper.shareBitmap(context,bitmap,1)
            DialogHelper.dismissCoursePosterDialog()
        }
    }

}
