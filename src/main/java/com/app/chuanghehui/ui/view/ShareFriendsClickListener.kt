/*
 * Shares a snapshot of the ShareQuoteDialog's rl_quotation layout: it builds that view's drawing
 * cache, reports the friends share type and the bitmap to the dialog's callback, gives the bitmap
 * to ShareHelper with the dialog's context as the Activity, then calls
 * DialogHelper.dismissLongImageDialog.
 */
package com.app.chuanghehui.ui.view

import android.app.Activity
import android.view.View
import android.widget.RelativeLayout
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.commom.utils.ShareHelper

internal class ShareFriendsClickListener : View.OnClickListener {
    private var owner: ShareQuoteDialog? = null

    constructor(dialog: ShareQuoteDialog) {
        this.owner = dialog
    }

    override fun onClick(p0: View?) {
        if (AppUtils.ClickGuard.isClickAllowed()) {
            owner!!.apply {
                // Enabling and building the drawing cache first lets drawingCache below return a
                // bitmap of the view's current contents.
                findViewById<RelativeLayout>(R.id.rl_quotation).isDrawingCacheEnabled = true
                findViewById<RelativeLayout>(R.id.rl_quotation).buildDrawingCache()
                val llAvBitmap = findViewById<RelativeLayout>(R.id.rl_quotation).drawingCache //获得视图中的图像
                context?.let { it ->
                    callback?.onCallback(ShareQuoteDialog.getShareTypeFriends(), llAvBitmap)
                    val shareHelper = ShareHelper.getInstance()
                    // The context must be an Activity; the cast throws otherwise.
                    shareHelper.setActivity(it as Activity)
                    shareHelper.shareBitmap(it, llAvBitmap, 1)
                    DialogHelper.dismissLongImageDialog()
                }

            }
        }
    }
}
