/*
 * Fills a score share card with a title, the numeric score and percent, a quote with its author, a
 * hint and a QR code built from qrText. The three share rows get listeners that are handed this
 * dialog, and getCallback exposes the callback to them. The outer area and the close icon share
 * one listener, while the content block has its own. Closing on back goes through DialogHelper.
 */
package com.app.chuanghehui.ui.view

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.app.chuanghehui.R
import com.app.chuanghehui.base.callback.ResultCallback2
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.DialogHelper

class ScoreShareDialog(
    private val context: Context,
    theme: Int,
    private val title: String,
    private val score: Int,
    private val percent: Int,
    private val content: String,
    private val name: String,
    private val hint: String,
    private val qrText: String,
    internal val callback: ResultCallback2
) : Dialog(context, theme) {

    companion object {

        /**
         * Type codes for the three share targets; readable anywhere but only reassignable inside
         * this class.
         */
        var shareWeixinType = 1 //分享到微信
            private set
        var shareMomentsType = 2 //分享到朋友圈
            private set
        var shareSaveType = 3 //分享到相册
            private set
    }

    fun getCallback(): ResultCallback2 = callback

    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val mLayout = R.layout.dialog_score_share
        setContentView(mLayout)


        findViewById<TextView>(R.id.tv_title).text = title
        // Score and percent are shown as bare numbers, so 87 becomes "87" with no unit added here.
        findViewById<TextView>(R.id.tv_score).text = score.toString()
        findViewById<TextView>(R.id.tv_percent).text = percent.toString()
        findViewById<TextView>(R.id.tv_content).text = content
        // A name of "Li" is shown as "——Li", an attribution line under the quote.
        findViewById<TextView>(R.id.tv_name).text = "——" + name
        findViewById<TextView>(R.id.tv_hint).text = hint

        //二维码
        findViewById<ImageView>(R.id.iv_qrcode).setImageBitmap(AppUtils.createQrCode(qrText))


        findViewById<LinearLayout>(R.id.share_herald_wxin).setOnClickListener(CaptureContentListener(this))
        findViewById<LinearLayout>(R.id.share_herald_wxinf).setOnClickListener(ScreenshotClickListener(this))
        findViewById<LinearLayout>(R.id.share_herald_save).setOnClickListener(ShareBitmapClickListener(this))
        findViewById<RelativeLayout>(R.id.rl_all).setOnClickListener(OutsideClickListener)
        // Giving the content block its own clickable listener means taps on it are taken by this
        // view and do not reach the rl_all listener behind it.
        findViewById<LinearLayout>(R.id.ll_content).setOnClickListener(NoOpClickListener2)
        findViewById<ImageView>(R.id.iv_close).setOnClickListener(OutsideClickListener)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.repeatCount == 0) {
            DialogHelper.dismissGoldSentenceDialog()
        }
        // Only the first back event calls DialogHelper, so holding the key does not repeat it;
        // returning false reports the key as not consumed here.
        return false

    }

}
