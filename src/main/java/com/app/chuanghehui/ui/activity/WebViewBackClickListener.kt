/*
 * Click listener that starts customer service from the web view activity, with no click guard.
 */
package com.app.chuanghehui.ui.activity

import android.view.View
import com.app.chuanghehui.commom.utils.startCustomerService

internal class WebViewBackClickListener(private val activity: WebViewActivity) : View.OnClickListener {
            override fun onClick(v: View?) {
                activity.startCustomerService()
            }
        }
