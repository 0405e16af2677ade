package com.app.chuanghehui.ui.activity

import android.view.View
import com.app.chuanghehui.commom.utils.ClickGuard

internal object NoOpClickListener : View.OnClickListener {
            override fun onClick(view: View?) {
                if(!ClickGuard.isClickAllowed()){}
            }
        }
