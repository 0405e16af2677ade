/*
 * Offers four share options in dialog_share, plus a close icon bound to CancelClickListener2. Each
 * option row gets its own listener built with this dialog, so the listener can read the callback
 * and the action codes. For example, the circle row sends shareCircleCode, which is 2. A first
 * back press dismisses through DialogHelper.
 */
package com.app.chuanghehui.ui.view

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.widget.ImageView
import android.widget.LinearLayout
import com.app.chuanghehui.R
import com.app.chuanghehui.base.callback.ResultCallback
import com.app.chuanghehui.commom.utils.DialogHelper

class ShareDialog2(mContext: Context, i: Int, internal val callback: ResultCallback) : Dialog(mContext, i) {
    /**
     * Codes 1 to 4 name the share actions to the callback. They are per-instance vals, not shared
     * constants.
     */
    internal val shareWxCode = 1
    internal val shareCircleCode = 2
    internal val saveLocalCode = 3
    internal val copyCode = 4
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_share)
        findViewById<ImageView>(R.id.dialog_score_rule_iv_cancel).setOnClickListener(CancelClickListener2)

        findViewById<LinearLayout>(R.id.ll_share_wx).setOnClickListener(ShareCallbackClickListener(this))
        findViewById<LinearLayout>(R.id.ll_Share_wxCircle).setOnClickListener(ShareCircleClickListener(this))
        findViewById<LinearLayout>(R.id.ll_SaveLocal).setOnClickListener(SaveLocalClickListener(this))
        findViewById<LinearLayout>(R.id.ll_Copy).setOnClickListener(CopyClickListener(this))
    }

    /**
     * Only a first back press (repeatCount 0) dismisses, through DialogHelper; super is not
     * called.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.repeatCount == 0) {
            DialogHelper.dismissRecommendShareDialog()
        }
        return false
    }
}
