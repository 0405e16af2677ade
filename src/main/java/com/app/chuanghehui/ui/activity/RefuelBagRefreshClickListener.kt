/*
 * Click listener that opens the activity's share dialog, but only when AppUtils.isClickAllowed
 * permits the click, so rejected clicks do nothing.
 */
package com.app.chuanghehui.ui.activity

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils

internal class RefuelBagRefreshClickListener(private val activity: RefuelBagDetailsActivity) : View.OnClickListener {
            override fun onClick(v: View?) {
                if (AppUtils.isClickAllowed()) {
                    activity.showShareDialog()
                }
            }
        }
