/*
 * Score share card dialog: it fills in the course, name, score, bottom title, an optional
 * signature image and a QR code, then offers three share actions. Each action reports a type code
 * to ResultCallback2 and closes the dialog via DialogHelper.dismissCompleteCertDialog. The
 * background, the cancel icon and the back key close it without reporting.
 */
package com.app.chuanghehui.ui.view

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.app.chuanghehui.R
import com.app.chuanghehui.base.callback.ResultCallback2
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.commom.utils.QrCodeUtils
import com.bumptech.glide.Glide

class ScoreShareDialog2(
    private val mContext: Context,
    theme: Int,
    private val name: String,
    private val Course: String,
    private val Date: String,
    private val Imageurl: String,
    private val score: Int,
    private val Sign: String,
    private val bottomTitle: String,
    internal val callback:ResultCallback2
    ): Dialog(mContext, theme) {
    private val width = 200
    private val height = 200

    /**
     * Codes sent to the callback: 1 for share_wxin, 2 for share_wxinf and 3 for share_save.
     */
    companion object {
        val typeTwo: Int = 2
        val typeOne: Int = 1
        val typeThree: Int = 3
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_student_share)

        // The course name is wrapped between two fixed characters.
        findViewById<TextView>(R.id.tv_title).text = "\u300A$Course\u300B"
        findViewById<TextView>(R.id.tv_name).text = name
        findViewById<TextView>(R.id.tv_score).text = score.toString()
        findViewById<TextView>(R.id.tv_bottom_title).text = bottomTitle
        // An empty Sign hides the professor row; otherwise Glide loads Sign into iv_sign.
        if (Sign.isNullOrEmpty()){
            findViewById<TextView>(R.id.tv_major_professor).visibility = View.GONE
        }else{
            findViewById<TextView>(R.id.tv_major_professor).visibility = View.VISIBLE
            Glide.with(context).load(Sign)
                .into(findViewById<ImageView>(R.id.iv_sign))
        }
        // The QR code encodes Imageurl at 240 by 240 pixels.
        val bitmap = QrCodeUtils.createQrCode(Imageurl,240,240,null)
        findViewById<ImageView>(R.id.iv_qrcode).setImageBitmap(bitmap)
        findViewById<LinearLayout>(R.id.share_wxin).setOnClickListener {
            // Every action passes an empty string as the second callback argument.
            callback.onCallback(typeOne, "")
            DialogHelper.dismissCompleteCertDialog()

        }
        findViewById<LinearLayout>(R.id.share_wxinf).setOnClickListener {
            callback.onCallback(typeTwo, "")
            DialogHelper.dismissCompleteCertDialog()
        }
        findViewById<LinearLayout>(R.id.share_save).setOnClickListener {
            callback.onCallback(typeThree, "")
            DialogHelper.dismissCompleteCertDialog()
        }
        // Tapping the backdrop dismisses the dialog without invoking the callback.
        findViewById<RelativeLayout>(R.id.rl_all).setOnClickListener {
            DialogHelper.dismissCompleteCertDialog()
        }
        findViewById<ImageView>(R.id.dialog_score_rule_iv_cancel).setOnClickListener {
            DialogHelper.dismissCompleteCertDialog()
        }
    }
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Only the first back event acts, so a held key does not dismiss repeatedly; returning
        // false lets default handling continue.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.repeatCount == 0) {
            DialogHelper.dismissCompleteCertDialog()
        }
        return false
    }
}
