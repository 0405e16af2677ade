/*
 * Shows a share poster for a training camp: the user's nickname, a QR code built from shareUrl and
 * a poster image that Glide loads from shareImage. Each of the three share options sends its type
 * constant with an empty string to the callback, then closes the dialog. Every closing path goes
 * through DialogHelper.dismissImageTextDialog rather than this dialog's own dismiss.
 */
package com.app.chuanghehui.ui.view

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.app.chuanghehui.R
import com.app.chuanghehui.base.callback.ResultCallback2
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.commom.utils.QrCodeUtils
import com.app.chuanghehui.commom.utils.UserController
import com.bumptech.glide.Glide

class ShareTrainCampDialog(private val context: Context,
                           theme: Int,
                           private var shareUrl: String,
                           private var shareImage: String,
                           private val callback: ResultCallback2) : Dialog(context, theme) {

    private val qrWidth = 200
    private val qrHeight = 200

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_share_dialog)
        // The label is the nickname from UserController's current user info, prefixed with a short
        // Chinese phrase.
        findViewById<TextView>(R.id.tv_name).text = "我是  " + (UserController.getUserInfo().user.nickname)
        // The QR bitmap is built at 240 by 240 pixels from shareUrl.
        var bitmap = QrCodeUtils.createQrCode(shareUrl, 240, 240, null)
        findViewById<ImageView>(R.id.iv_QrCode).setImageBitmap(bitmap)

        Glide.with(context).load(shareImage).into(findViewById<ImageView>(R.id.iv_post))
        // WeChat, moments and save each report their own type code from the companion object,
        // always with an empty string as the second argument.
        findViewById<LinearLayout>(R.id.share_wxin).setOnClickListener { v ->
            callback.onCallback(typeWeChat, "")
            DialogHelper.dismissImageTextDialog()  //弹窗消除
        }

        findViewById<LinearLayout>(R.id.share_wxinf).setOnClickListener { v ->
            callback.onCallback(typeMoments, "")
            DialogHelper.dismissImageTextDialog()  //弹窗消除
        }

        findViewById<LinearLayout>(R.id.share_save).setOnClickListener { v ->
            callback.onCallback(typeSave, "")
            DialogHelper.dismissImageTextDialog()  //弹窗消除
        }

        val windowAll=findViewById<LinearLayout>(R.id.rl_all)
        // An empty listener makes the content area handle its own taps, so those taps are consumed
        // there.
        windowAll.setOnClickListener { }

        val closePop=findViewById<ImageView>(R.id.dialog_score_rule_iv_cancel)
        closePop.setOnClickListener {
            DialogHelper.dismissImageTextDialog()  //弹窗消除
        }
    }

    /**
     * Back is handled only on its first press (repeatCount 0), and false is always returned, so
     * the key event is reported as not handled.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.repeatCount == 0) {
            DialogHelper.dismissImageTextDialog()  //弹窗消除
        }
        return false
    }

    /**
     * Type codes used as the first callback argument: 1 for WeChat, 2 for moments and 3 for save.
     */
    companion object {
        var typeWeChat = 1
        var typeMoments = 2
        var typeSave = 3
    }
}
