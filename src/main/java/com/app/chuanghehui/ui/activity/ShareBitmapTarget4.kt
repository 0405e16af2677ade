/*
 * Receives a loaded bitmap and uses it as the thumbnail for a web page share through ShareHelper.
 * params.type chooses which URL is shared, and the share course dialog is closed afterwards.
 */
package com.app.chuanghehui.ui.activity

import android.graphics.Bitmap
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.commom.utils.ShareHelper
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

class ShareBitmapTarget4(val params: ShareCallback) : SimpleTarget<Bitmap>(){

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {

        // type 0 shares the detail page, type 1 the pay page
        when (params.type) {
            0 -> {
                val shareHelper = ShareHelper.getInstance()
                // The helper is attached to the activity before each share call, in both branches.
                shareHelper.attach(params.activity)
                shareHelper.shareWebPage(params.bean.detail_url, params.bean.title, params.bean.share_content, resource, 0)
            }
            1 -> {
                val shareHelper = ShareHelper.getInstance()
                shareHelper.attach(params.activity)
                shareHelper.shareWebPage(params.bean.pay_url, params.bean.title, params.bean.share_content, resource, 0)
            }
        }

        // Runs for every type, so a value other than 0 or 1 shares nothing but still closes the
        // dialog.
        DialogHelper.dismissShareCourseDialog()
    }
}
