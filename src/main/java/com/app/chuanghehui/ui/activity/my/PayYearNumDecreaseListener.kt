package com.app.chuanghehui.ui.activity.my

import android.view.View
import android.widget.TextView
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.utils.AppUtils

internal class PayYearNumDecreaseListener(private val activity: PayVIPGroupActivity) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        if (!AppUtils.isClickAllowed()) {
            return
        }
        if (activity.findViewById<TextView>(R.id.tv_yearnum).text.toString().toInt() > 1) {
            activity.findViewById<TextView>(R.id.tv_yearnum).text = (activity.findViewById<TextView>(R.id.tv_yearnum).text.toString().toInt() - 1).toString()

            activity.refreshMoneyViews()
        }
    }
}
