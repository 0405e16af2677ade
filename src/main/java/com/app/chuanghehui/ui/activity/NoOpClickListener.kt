/*
 * Click listener that only calls the click-allowed check, doing nothing whatever it returns.
 */
package com.app.chuanghehui.ui.activity

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils

internal object NoOpClickListener : View.OnClickListener {
            override fun onClick(view: View?) {
                if(!AppUtils.isClickAllowed()){}
            }
        }
