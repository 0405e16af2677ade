/*
 * Shows the dialog_status layout. Its close icon goes to ImageDialogCancelListener, which reports
 * codeTwo. Its action button goes to ShareCallbackClickListener3. Both listeners are built with
 * this dialog so they can reach its callback.
 */
package com.app.chuanghehui.ui.view

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.widget.ImageView
import android.widget.TextView
import com.app.chuanghehui.R
import com.app.chuanghehui.base.callback.ResultCallback2
import com.app.chuanghehui.commom.utils.DialogHelper

class ImageDialog(mContext: Context, i: Int, private val imageUrl: String,internal val callback: ResultCallback2) : Dialog(mContext, i) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_status)
        findViewById<ImageView>(R.id.dialog_score_rule_iv_cancel).setOnClickListener(ImageDialogCancelListener(this))
        findViewById<TextView>(R.id.tv_learn).setOnClickListener(ShareCallbackClickListener3(this))

    }

    /**
     * Skips super; only a first back press acts, dismissing through DialogHelper.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.repeatCount == 0) {
            DialogHelper.dismissFollowerTypeDialog()
        }
        return false
    }
    /**
     * Codes passed to the callback; ImageDialogCancelListener sends codeTwo.
     */
    companion object {
        var codeOne = 1
        var codeTwo = 2
    }
}
