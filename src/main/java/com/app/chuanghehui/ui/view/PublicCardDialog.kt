/*
 * Shows a dialog with a title, a subtitle and a QR code image that Glide loads from the qrcode
 * string. Its close, copy and save buttons are wired to separate listener classes. The copy and
 * save listeners are built with this dialog itself, while the close button gets
 * LoginGuardClickListener2 passed as is, with no owner. The back key is routed to DialogHelper
 * instead of being handled by the dialog directly.
 */
package com.app.chuanghehui.ui.view

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.widget.ImageView
import android.widget.TextView
import com.app.chuanghehui.R
import com.app.chuanghehui.base.callback.ResultCallback2
import com.app.chuanghehui.commom.utils.DialogHelper
import com.bumptech.glide.Glide

class PublicCardDialog @SuppressLint("InflateParams")
constructor(private val context: Context, themeResId: Int,private val mainTitle:String,private val subTitle:String, private val qrcode:String,val weChat:String,val callback: ResultCallback2) : Dialog(context, themeResId) {

    companion object {
        val firstType:Int = 0x01
        val secondType:Int = 0x02
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_public_card)
        findViewById<TextView>(R.id.tv_Title).text = mainTitle
        findViewById<TextView>(R.id.tv_public_card).text = subTitle
        // Glide loads asynchronously, so the QR image can appear after the rest of the dialog is
        // already visible.
        Glide.with(context)
                .load(qrcode)
                .into(findViewById<ImageView>(R.id.iv_qrcode_img))
        findViewById<ImageView>(R.id.dialog_score_rule_iv_cancel).setOnClickListener(LoginGuardClickListener2)
        findViewById<TextView>(R.id.tv_copy).setOnClickListener(ShareClickListener3(this))
        findViewById<TextView>(R.id.tv_save).setOnClickListener(SaveQrClickListener(this))
    }

    /**
     * Reacts only to the first back press and ignores auto-repeat events; returning false reports
     * every key as not handled by this method.
     */
    public override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.repeatCount==0){
            DialogHelper.dismissContactDialog()
        }
        return false
    }


}
