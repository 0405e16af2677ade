/*
 * Shares an image of the centered pager page through ShareHelper with mode 0, then dismisses the
 * dialog; also defines currentPageView, which the share and save listeners use to find the visible
 * page.
 */
package com.app.chuanghehui.ui.dialog

import android.graphics.Bitmap
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.ShareHelper

class WxFriendShareListener(private val dialog: SharePostDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        val page = currentPageView(dialog.findViewById<ViewPager>(R.id.mViewPager)) ?: return
        val ll_content = page.findViewById<View>(R.id.ll_content)
        val bitMap: Bitmap? = AppUtils.viewToBitmap(ll_content)
        val shareHelper = ShareHelper.getInstance()
        shareHelper.setActivity(dialog.activity)
        shareHelper.shareBitmap(dialog.activity, bitMap, 0)
        dialog.dismiss()
    }
}

/**
 * Returns the child whose horizontal bounds hold the pager's visible center, e.g. scrollX 1080 and
 * width 1080 give centerX 1620, which matches a child at left 1080 and right 2160; null if none
 * does.
 */
internal fun currentPageView(pager: ViewPager): View? {
    val centerX = pager.scrollX + pager.width / 2
    for (i in 0 until pager.childCount) {
        val child = pager.getChildAt(i)
        // Left is inclusive and right exclusive, so two touching pages never both match.
        if (centerX >= child.left && centerX < child.right) return child
    }
    return null
}
