/*
 * Click listener that finishes the given activity; BaseActivity installs it on the toolbar's
 * navigation button.
 */
package com.app.chuanghehui.commom.base

import android.view.View

class FinishClickListener(val activity: BaseActivity): View.OnClickListener {

    override fun onClick(v: View?) {
        activity.finish()
    }
}
