/*
 * Makes a share image from the quotation area. It temporarily attaches the activity's inflateView
 * to ll_quotation and captures the layout at its width and at its height plus dp2px(65f). It
 * passes the bitmap to saveShareBitmap, then detaches the view again.
 */
package com.app.chuanghehui.ui.activity.home.course

import android.view.View
import android.widget.LinearLayout
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.utils.AppUtils

class QuotationShareClickListener(private val activity: CourseListV3MBAActivity) : View.OnClickListener{
    override fun onClick(view: View?) {
        if (!AppUtils.isClickAllowed()) return

        activity.findViewById<LinearLayout>(R.id.ll_quotation).addView(activity.inflateView)
        val shareBitmap = AppUtils.captureView(activity.findViewById<LinearLayout>(R.id.ll_quotation),
            activity.findViewById<LinearLayout>(R.id.ll_quotation).getWidth(), activity.findViewById<LinearLayout>(R.id.ll_quotation).getHeight() + AppUtils.dp2px(activity, 65f).toInt())

        activity.saveShareBitmap(shareBitmap)

        // Removing inflateView restores the layout and lets a later tap add it again, since a view
        // that already has a parent cannot be added a second time.
        activity.findViewById<LinearLayout>(R.id.ll_quotation).removeView(activity.inflateView)



    }
}
