/*
 * Shows a phone number with confirm and cancel buttons. Confirm goes to CallPhoneListener, which
 * reads the public phoneNum and mContext fields to place the call. Cancel goes to
 * HangUpClickListener. A back press closes the dialog through DialogHelper.
 */
package com.app.chuanghehui.ui.view

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.widget.TextView
import com.app.chuanghehui.R
import com.app.chuanghehui.base.callback.ResultCallback
import com.app.chuanghehui.commom.utils.DialogHelper

class CallPhoneDialog : Dialog {
    private val callback: ResultCallback
    /**
     * Public so CallPhoneListener can build the tel: URI from it.
     */
    val phoneNum: String
    val mContext: Context

    constructor(mContext: Context, themeResId: Int, phoneNum: String, callback: ResultCallback)
            : super(mContext, themeResId) {
        this.mContext = mContext
        this.callback = callback
        this.phoneNum = phoneNum
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_call_phone)
        findViewById<TextView>(R.id.dialog_call_phone_tv_content).text = phoneNum
        // The listener gets this dialog so it can read the number and context when clicked.
        findViewById<TextView>(R.id.dialog_call_phone_tv_enter).setOnClickListener(CallPhoneListener(this))
        findViewById<TextView>(R.id.dialog_call_phone_tv_cancel).setOnClickListener(HangUpClickListener)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Only the first press counts, so holding the key down does not dismiss again on each
            // repeat.
            if (event.repeatCount == 0) {
                DialogHelper.dismissPhoneDialog()
            }
            // Returns false for every key, so the event is reported as not handled.
            false
        } else false
    }
}
