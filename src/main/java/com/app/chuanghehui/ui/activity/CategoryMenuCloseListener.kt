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
        activity.findViewById<ImageView>(R.id.ivCategory).setImageResource(2131231091)
        activity.findViewById<ImageView>(R.id.ivTime).setImageResource(2131231091)
        activity.findViewById<ImageView>(R.id.ivType).setImageResource(2131231091)
        activity.findViewById<ImageView>(R.id.ivStatus).setImageResource(2131231091)
    }
}
