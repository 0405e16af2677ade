/*
 * Click handler that closes the given NewMessgeActivity on any click.
 */
package com.app.chuanghehui.ui.activity.msg

import android.view.View

class FinishClickListener(private val activity: NewMessgeActivity):View.OnClickListener {

    override fun onClick(v: View?) {
        activity.finish()
    }


}
