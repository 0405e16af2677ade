/*
 * Keeps the PPT preview dialog's counter label in step with the pager after swipes.
 */
package com.app.chuanghehui.ui.view

import androidx.viewpager.widget.ViewPager
import kotlinx.android.synthetic.main.dialog_img_preview.*

class PageChangeListener(private val dialog: PptPreviewDialog) :
    ViewPager.OnPageChangeListener {
    override fun onPageScrollStateChanged(state: Int) {
        // 2 is ViewPager's settling state, so the label updates once per fling rather than on
        // every scroll frame.
        if (state == 2) {
            // title stays empty, so with slide titles on, the label is only the counter, for
            // example "  3/5".
            var title = ""
            val markTitle = if (dialog.datas.size == 1) {
                ""
            } else {
                "" + (dialog.view_pager.currentItem + 1) + "/" + dialog.view_pager.adapter!!.count
            }
            dialog.tv_num.text =
                (if (dialog.hasSlideTitle) title else "\u672c\u8282PPT")+ "  " +markTitle
        }
    }

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
    }

    override fun onPageSelected(position: Int) {
    }
}
