/*
 * On a click that passes the click guard, asks the activity to recheck the payment result.
 */
package com.app.chuanghehui.ui.activity

import android.view.View
import kotlin.jvm.internal.Ref

internal class PayResultCopyClickListener(private val activity: PayResultActivity, private val ref: Ref.ObjectRef<String>): View.OnClickListener {
            override fun onClick(v: View?) {
                if(com.app.chuanghehui.commom.utils.AppUtils.ClickGuard.isClickAllowed()){
                    // Throws if the reference still holds null.
                    activity.requestCheckPayResult(ref.element!!)
                }
            }
        }
