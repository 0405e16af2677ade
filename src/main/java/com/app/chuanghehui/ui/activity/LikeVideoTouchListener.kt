/*
 * Touch listener that consumes every touch while the activity's page reports isRunning and lets
 * touches through otherwise.
 */
package com.app.chuanghehui.ui.activity

import android.view.MotionEvent
import android.view.View

internal class LikeVideoTouchListener(private val activity: LikeVideoActvity) : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                return activity.page.isRunning
            }
        }
