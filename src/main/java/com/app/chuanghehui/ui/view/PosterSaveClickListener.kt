/*
 * Renders the poster page currently shown in the dialog's pager into a bitmap and passes it to the
 * dialog's callback. When the read/write storage permission check passes, it also saves the bitmap
 * to storage and toasts the result. The capture briefly attaches the dialog's contentView to the
 * page root, so the add, capture and remove steps must stay in this order.
 */
package com.app.chuanghehui.ui.view

import android.app.Activity
import android.view.View
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager
import com.app.chuanghehui.R
import com.app.chuanghehui.Tools.ImageSaver
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.PermissionUtils
import com.app.chuanghehui.commom.utils.getStringFromId
import com.app.chuanghehui.commom.utils.toastCenter

internal class PosterSaveClickListener(private val host: GoldSentenceDialog) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (!AppUtils.isClickAllowed()) return
        val context = host.context
        if (context != null) {
            // The visible page is found by its tag, so each page's tag must equal its pager index.
            val ll_content = host.findViewById<ViewPager>(R.id.mViewPager).findViewWithTag<View>(host.findViewById<ViewPager>(R.id.mViewPager).currentItem).findViewById<View>(R.id.ll_root) as LinearLayout
            ll_content.addView(host.contentView)
            // The extra 65dp of height leaves room for the attached contentView below the page
            // content.
            val bitmap = AppUtils.captureView(ll_content, ll_content.width, ll_content.height + AppUtils.dp2px(context, 65f))
            // Detaching right after the capture puts the page back to its earlier layout.
            ll_content.removeView(host.contentView)
            if (bitmap != null) host.callback?.onCallback(QrCodeDialog.firstType,bitmap)
            if(PermissionUtils.checkReadWriteStorage(context as Activity)){
                if (bitmap!=null){
                    // The timestamp in the file name gives each save a new name.
                    if (ImageSaver.saveBitmap(bitmap,"chuanghehui${System.currentTimeMillis()}.png",context)){
                        context.toastCenter(context.getStringFromId(R.string.poster_save_success))
                    } else {
                        context.toastCenter(context.getStringFromId(R.string.poster_save_failed))
                    }
                } else {
                    context.toastCenter(context.getStringFromId(R.string.poster_save_failed))
                }
            }
        }
    }

}
