/*
 * Closes the given home activity whenever the view it is set on is clicked.
 */
package com.app.chuanghehui.ui.activity

import android.view.View

internal class FinishOnClickListener(private val activity: ActivityHomeActvity) : View.OnClickListener {

    override fun onClick(v: View?) {
       activity.finish()
    }
}
