/*
 * Shows a sign-in result chosen by status. Status 0 shows the success image and title with no
 * detail text; status 1 shows the failure image, title and msg. The OK button's listener gets this
 * dialog and can read status and callback through the companion accessors. The first back press
 * hands dismissal to DialogHelper.
 */
package com.app.chuanghehui.ui.view

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.app.chuanghehui.R
import com.app.chuanghehui.base.callback.ResultCallback
import com.app.chuanghehui.commom.utils.DialogHelper

class SignResultDialog(mContext: Context,
                       themeResId: Int,
                       val status: Int,
                       private val msg: String,
                       val callback: ResultCallback):
    Dialog(mContext,themeResId){

    private val context: Context

    companion object {
        fun getCallback(dialog: SignResultDialog): ResultCallback = dialog.callback
        fun getStatus(dialog: SignResultDialog): Int = dialog.status
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setContentView(R.layout.dialog_sign_result)
        // A status other than 0 or 1 matches no branch, so the icon, title and content keep
        // whatever the layout defines.
        when(status){
            0->{
                findViewById<ImageView>(R.id.ivTag).setImageResource(R.mipmap.sign_success)
                findViewById<TextView>(R.id.dialog_scan_msg_tv_title).setText("签到成功")
                findViewById<TextView>(R.id.dialog_scan_msg_tv_content).setVisibility(View.GONE)
            }
            1->{
                findViewById<ImageView>(R.id.ivTag).setImageResource(R.mipmap.sign_failed)
                findViewById<TextView>(R.id.dialog_scan_msg_tv_title).setText("签到失败")
                // The failure branch sets visibility itself rather than relying on the layout
                // default.
                val tvContent = findViewById<TextView>(R.id.dialog_scan_msg_tv_content)
                tvContent.setVisibility(View.VISIBLE)
                tvContent.setText(msg)
            }
        }
        findViewById<TextView>(R.id.tvOK).setOnClickListener(ArgCallbackClickListener(this))
        findViewById<ImageView>(R.id.dialog_scan_msg_iv_cancel).setOnClickListener(ShareCompleteClickListener)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // repeatCount 0 limits this to the initial press, so holding the back key does not fire it
        // again.
        if(keyCode == KeyEvent.KEYCODE_BACK&& event.repeatCount==0){
            DialogHelper.dismissMessageDialog()
        }
        return false
    }

    init {
        this.context = mContext
    }
}
