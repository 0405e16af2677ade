/*
 * Shares a screenshot from QrShareDialog. On a permitted tap with a non-null mContext, it first
 * gives the callback, if any, the share type and a capture of R.id.scrollView. It then captures
 * again for ShareHelper.shareImage and closes through DialogHelper.dismissLongImageDialog.
 */
package com.app.chuanghehui.ui.view

import android.app.Activity
import android.view.View
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.commom.utils.ShareHelper

/** 分享的ScrollView截图
 */
internal class ShareScrollListener(private val shareView: QrShareDialog):View.OnClickListener{
    override fun onClick(v: View?) {
        if (!AppUtils.isClickAllowed()) {
            return
        }
        val ctx = shareView.mContext
        if (ctx != null){

            val callback = shareView.callback
            if(callback != null){
                callback.onCallback(QrShareDialog.getShareType(), AppUtils.captureScrollView(shareView.findViewById(R.id.scrollView)))
            }

            val shareHelper = ShareHelper.getInstance()
            // mContext must be an Activity here, or the cast throws ClassCastException.
            shareHelper.init(ctx as Activity)
            shareHelper.shareImage(ctx, AppUtils.captureScrollView(shareView.findViewById(R.id.scrollView)), 0)
            DialogHelper.dismissLongImageDialog()
        }
    }


}
