/*
 * Builds a share dialog in which each option row gets its own listener. The two share rows and the
 * copy row receive this dialog, so they can reach its callback through getCallback. Listeners are
 * attached in onCreate after setContentView, because the views are found by id. Pressing back
 * dismisses the share dialog through DialogHelper.
 */
package com.app.chuanghehui.ui.view

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.app.chuanghehui.R
import com.app.chuanghehui.base.callback.ResultCallback
import com.app.chuanghehui.commom.utils.DialogHelper

class ShareDialog3(mContext: Context, callback: ResultCallback, i: Int) : Dialog(mContext, i) {

    private var context: Context = mContext
    internal var callback: ResultCallback = callback

    /**
     * Static accessors let listeners in this package read the private type values and the dialog's
     * callback. The values are not in order: A is 3, B is 1 and C is 2.
     */
    companion object {
        private val typeA = 3
        private val typeB = 1
        private val typeC = 2

        fun getTypeA() = typeA
        fun getTypeB() = typeB
        fun getTypeC() = typeC
        fun getCallback(dialog: ShareDialog3) = dialog.callback
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_share_app)
        findViewById<RelativeLayout>(R.id.rl_all).setOnClickListener(LoginGateYClickListener.instance)

        // This assignment replaces the listener set on the line above, so only instance2 handles
        // clicks on rl_all.
        findViewById<RelativeLayout>(R.id.rl_all).setOnClickListener(LoginGateYClickListenerAlt.instance2)

        findViewById<LinearLayout>(R.id.llBottom).setOnClickListener(EmptyLoginGateClickListenerAlt.instance2)

        findViewById<LinearLayout>(R.id.ll_wx_share_app).setOnClickListener(ChoiceOkListener(this))

        findViewById<LinearLayout>(R.id.ll_wxf_share_app).setOnClickListener(ChoiceOtherListener(this))

        findViewById<LinearLayout>(R.id.ll_copy_share_app).setOnClickListener(ConfirmClickListener5(this))
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.repeatCount == 0) {
            DialogHelper.dismissShareDialog()
        }
        return false
    }
}
