/*
 * Shows a notice text in the dialog_groupnotify layout and closes through
 * DialogHelper.dismissHintDialog. The dialog is its own click listener for the outer area, the
 * content box and the acknowledge button, and onClick sorts the clicks by view id. The back key
 * also closes it.
 */
package com.app.chuanghehui.ui.view

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.app.chuanghehui.R
import com.app.chuanghehui.base.callback.ResultCallback
import com.app.chuanghehui.commom.utils.DialogHelper

class GroupNotifyDialog : Dialog, View.OnClickListener {

    private var context: Context
    private var callback: ResultCallback
    private var notifyText = ""

    constructor(
        mContext: Context,
        themeResId: Int,
        notifyStr:String,
        callback: ResultCallback
    ) : super(mContext, themeResId) {
        this.context = mContext
        this.callback = callback
        this.notifyText = notifyStr
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_groupnotify)
        findViewById<RelativeLayout>(R.id.rl_all).setOnClickListener(this)
        // The content box gets the listener but has no branch in onClick, so a tap inside it is
        // taken by this view, does not reach rl_all, and leaves the dialog open.
        findViewById<LinearLayout>(R.id.ll_content).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_content_group_notify).setText(this.notifyText)
        findViewById<TextView>(R.id.tv_know_group_notify).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_know_group_notify -> {
                DialogHelper.dismissHintDialog()
            }
            R.id.rl_all -> {
                DialogHelper.dismissHintDialog()
            }
        }
    }

    /**
     * Only the first back event, with repeat count 0, dismisses; false is returned for every key.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.repeatCount == 0){
            DialogHelper.dismissHintDialog()
        }
        return false
    }

}
