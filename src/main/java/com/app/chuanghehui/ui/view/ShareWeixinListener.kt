/*
 * Snapshots the course share dialog's quotation layout through the drawing cache and passes the
 * bitmap to the dialog's callback. It then shares the bitmap through ShareHelper and asks
 * DialogHelper to dismiss the public course share dialog.
 */
package com.app.chuanghehui.ui.view

import android.app.Activity
import android.view.View
import android.widget.RelativeLayout

import com.app.chuanghehui.R
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.commom.utils.ShareHelper

class ShareWeixinListener (private val dialog: CourseShareDialog) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (!AppUtils.isClickAllowed()) {
            return
        }
        // The drawing cache must be enabled and built before getDrawingCache returns the rendered
        // bitmap.
        dialog.findViewById<RelativeLayout>(R.id.rl_quotation).setDrawingCacheEnabled(true)
        dialog.findViewById<RelativeLayout>(R.id.rl_quotation).buildDrawingCache()
        val bitmap=dialog.findViewById<RelativeLayout>(R.id.rl_quotation).getDrawingCache()

        val context = dialog.getOwnerContext()
        if (context != null) {
            val callback = dialog.getCallback()
            callback?.onCallback(CourseShareDialog.shareWeixinType, bitmap)
            ShareHelper.getInstance().let {
                // The owner context is cast to Activity, so a context that is not an Activity
                // throws here.
                it.setActivity(context as Activity)
                it.shareBitmap(context, bitmap, 0)
                DialogHelper.dismissSharePublicCourseDialog()
            }
        }
    }
}
