/*
 * A dialog built from the dialog_public layout that shows the title, content and button labels
 * passed to its constructor, and hides each part that has no text. Clicks on the left and right
 * buttons go to LeftTabClickListener and RightTabClickListener, which both receive this dialog.
 * Closing goes through DialogHelper rather than this dialog's own dismiss().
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
import com.app.chuanghehui.commom.utils.setVisible

/**
 * i is the theme resource passed straight to Dialog; a null dismissOnTouchOutside behaves like
 * false.
 */
class CommonDialog(mContext: Context, i: Int, private val title: String, private val content: String, private val leftButton: String, private val rightButton: String, val callback: ResultCallback, private val dismissOnTouchOutside: Boolean?) : Dialog(mContext, i) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_public)

        // The title row is hidden only for an empty string, so a title of spaces still shows the
        // row.
        if (title.isEmpty()) {
            findViewById<LinearLayout>(R.id.ll_title_public_dialog).visibility = View.GONE
        } else {
            findViewById<LinearLayout>(R.id.ll_title_public_dialog).visibility = View.VISIBLE
        }
        findViewById<TextView>(R.id.tv_title_public_dialog).text = title
        findViewById<TextView>(R.id.tv_content_public_dialog).text = content
        // Unlike the title, buttons are hidden when blank, so a label of spaces hides its button.
        if (leftButton.isNullOrBlank()) {
            findViewById<TextView>(R.id.tv_left_public_dialog).setVisible(false)
        } else {
           findViewById<TextView>(R.id.tv_left_public_dialog).setVisible(true)
           findViewById<TextView>(R.id.tv_left_public_dialog).text = leftButton
        }
        if (rightButton.isNullOrBlank()) {
            findViewById<TextView>(R.id.tv_right_public_dialog).setVisible(false)
        } else {
            findViewById<TextView>(R.id.tv_right_public_dialog).setVisible(true)
            findViewById<TextView>(R.id.tv_right_public_dialog).text = rightButton
        }
        findViewById<TextView>(R.id.tv_left_public_dialog).setOnClickListener(LeftTabClickListener(this))
        findViewById<TextView>(R.id.tv_right_public_dialog).setOnClickListener(RightTabClickListener(this))
        // Tapping rlPublicDialog dismisses the dialog only when the flag is exactly true.
        if(dismissOnTouchOutside == true){
            findViewById<RelativeLayout>(R.id.rlPublicDialog).setOnClickListener(CancelClickListener)
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // repeatCount 0 limits the dismiss to the first key-down, not the repeats while the key is
        // held; returning false leaves the event unconsumed.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.repeatCount == 0) {
            DialogHelper.dismissTwoButtonDialog()
        }
        return false
    }
}
