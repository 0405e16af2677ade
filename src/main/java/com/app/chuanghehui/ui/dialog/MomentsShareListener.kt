/*
 * Renders the ll_content view of the pager's centered page to a bitmap and passes it to
 * ShareHelper with mode 1, then dismisses the dialog.
 */
package com.app.chuanghehui.ui.dialog

import android.graphics.Bitmap
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.ShareHelper

class MomentsShareListener(private val dialog: SharePostDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Returns without sharing or dismissing when no pager child spans the visible center.
        val bitMap: Bitmap? = AppUtils.viewToBitmap((currentPageView(dialog.findViewById<ViewPager>(R.id.mViewPager)) ?: return).findViewById<View>(R.id.ll_content))
        val shareHelper: ShareHelper = ShareHelper.getInstance()
        shareHelper.setActivity(dialog.activity)
        shareHelper.shareBitmap(dialog.activity, bitMap, 1)
        dialog.dismiss()
    }
}
