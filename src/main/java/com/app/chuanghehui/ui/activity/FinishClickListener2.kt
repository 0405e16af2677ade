package com.app.chuanghehui.ui.activity

import android.view.View
import com.app.chuanghehui.commom.utils.ClickGuard

internal class FinishClickListener2(private val activity: ActivityAllCategoryActvity) : View.OnClickListener {
        override fun onClick(v: View?) {
            if (ClickGuard.isClickAllowed()) {
                activity.finish()
            }
        }
    }
