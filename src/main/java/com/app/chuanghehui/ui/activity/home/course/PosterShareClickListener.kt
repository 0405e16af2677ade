/*
 * A click handler that snapshots the quotation layout as a bitmap. Rapid clicks are dropped
 * through AppUtils.isClickAllowed. The activity's PPT view is attached to ll_quotation only for
 * the capture, the image goes to runSaveBitmap, and the view is then removed.
 */
package com.app.chuanghehui.ui.activity.home.course

import android.graphics.Bitmap
import android.view.View
import android.widget.LinearLayout
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.utils.AppUtils

class PosterShareClickListener(activity: CourseListV3Activity) : View.OnClickListener {

    private val activity: CourseListV3Activity

    init {
        this.activity = activity
    }

    override fun onClick(v: View?) {

        if (!AppUtils.isClickAllowed()) {
            return
        }

        val llQuotation = activity.findViewById<LinearLayout>(R.id.ll_quotation)
        llQuotation.addView(activity.getPptView())
        // The capture keeps the layout's width and adds 80dp to its height, converted to pixels
        // for the screen density.
        val bitmap: Bitmap? = AppUtils.captureView(llQuotation, llQuotation.width, llQuotation.height + AppUtils.dp2px(activity, 80F))
        activity.runSaveBitmap(bitmap)
        // A view that still has a parent cannot be added again, so if getPptView returns the same
        // view each time, this removal lets the next click attach it again.
        llQuotation.removeView(activity.getPptView())

    }
}
