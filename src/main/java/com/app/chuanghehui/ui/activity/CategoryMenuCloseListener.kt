/*
 * Closes the filter menu of ActivityAllCategoryActvity. When the click check passes, it hides
 * llMenu and turns every header arrow (category, time, type, status) back to the down icon, so no
 * header still looks open.
 */
package com.app.chuanghehui.ui.activity

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.utils.AppUtils

class CategoryMenuCloseListener(private val activity: ActivityAllCategoryActvity) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (!AppUtils.isClickAllowed()) {
            return
        }
        activity.findViewById<LinearLayout>(R.id.llMenu).visibility = View.GONE
        // All four arrows are reset, not just the one that was opened, so the headers match
        // however the menu was reached.
        activity.findViewById<ImageView>(R.id.ivCategory).setImageResource(R.drawable.ic_category_arrow_down)
        activity.findViewById<ImageView>(R.id.ivTime).setImageResource(R.drawable.ic_category_arrow_down)
        activity.findViewById<ImageView>(R.id.ivType).setImageResource(R.drawable.ic_category_arrow_down)
        activity.findViewById<ImageView>(R.id.ivStatus).setImageResource(R.drawable.ic_category_arrow_down)
    }
}
