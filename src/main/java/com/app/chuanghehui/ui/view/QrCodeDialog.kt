/*
 * Shows a dialog with a title and content, and builds a separate QR card view in rootView from the
 * course title, plan and qrUrl. With a non-empty plan the card gets a generated QR bitmap of
 * qrUrl; with an empty plan qrUrl is instead loaded by Glide as an image into the round avatar
 * view. The download, share and scroll-touch listeners are each constructed with this dialog, the
 * background uses the shared StatusClickListener, and rootView and pivotX/pivotY are public.
 */
package com.app.chuanghehui.ui.view

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import com.app.chuanghehui.R
import com.app.chuanghehui.base.callback.ResultCallback2
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.commom.utils.QrCodeUtils
import com.app.chuanghehui.ui.view.roundimage.CircleImageView
import com.bumptech.glide.Glide

class QrCodeDialog : Dialog {

    var callback: ResultCallback2?
    private var context: Context?
    private var title: String = ""
    private var content: String = ""
    private var courseTitle: String = ""
    private var qrUrl: String = ""
    private var plan: String = ""
    private val qrWidth: Int = 240
    private val qrHeight: Int = 240
    /**
     * Card view inflated with no parent, so it is not part of the dialog's own layout; it stays
     * null until onCreate reaches the inflate call.
     */
    var rootView: View? = null
    var pivotX = 0f
    var pivotY = 0f

    constructor(mContext: Context, themeResId: Int, Plan: String, course_title: String, qr_url: String, title: String, content: String, callback: ResultCallback2?) : super(mContext, themeResId) {
        this.context = mContext
        this.callback = callback
        this.title = title
        this.content = content
        this.courseTitle = course_title
        this.qrUrl = qr_url
        this.plan = Plan
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_qr_code)
        findViewById<TextView>(R.id.tv_title).text = this.title
        findViewById<TextView>(R.id.tv_content).text = this.content
        // If context is null the method returns here, after setting the two texts but before
        // building the card or attaching any listener.
        val ctx = this.context ?: return
        this.rootView = LayoutInflater.from(ctx).inflate(R.layout.layout_qr_code, null) as View
        val tv_course_tiltes = this.rootView!!.findViewById<TextView>(R.id.niceTitleTv)
        val tv_qrcodes = this.rootView!!.findViewById<CircleImageView>(R.id.avatarCiv)
        val qrCodeIv = this.rootView!!.findViewById<ImageView>(R.id.qrCodeIv)
        val tv_subTitle = this.rootView!!.findViewById<TextView>(R.id.niceNameTv)
        tv_course_tiltes.text = this.courseTitle
        // A non-empty plan selects the generated-QR form; a blank qrUrl then leaves qrCodeIv
        // without an image.
        if ((this.plan.length > 0)) {
            tv_subTitle.text = "星河书院 " + this.plan + " · 扫码查看课程"
            if (this.qrUrl.isNotBlank()) {
                // Encodes qrUrl into a 240 by 240 bitmap, passing null as the last argument.
                qrCodeIv.setImageBitmap(QrCodeUtils.createQrCode(this.qrUrl, 240, 240, null))
            }
        } else {
            // Without a plan, qrUrl is treated as an image address and Glide loads it into the
            // avatar view, leaving qrCodeIv unset.
            tv_subTitle.text = "长按识别打开星河公开课查看"
            Glide.with(getContext()).load(this.qrUrl).into(tv_qrcodes)
        }

        findViewById<ImageView>(R.id.iv_download).setOnClickListener(ScreenshotClickListener2(this))
        findViewById<ImageView>(R.id.iv_share).setOnClickListener(ScrollShotClickListener(this))
        findViewById<ScrollView>(R.id.scrollView).setOnTouchListener(TapDetectTouchListener(this))
        findViewById<RelativeLayout>(R.id.rl_all).setOnClickListener(StatusClickListener)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Only the first press of the back key calls DialogHelper.dismissShareAnswerPickDialog;
        // both paths return false.
        if (keyCode != KeyEvent.KEYCODE_BACK || event.getRepeatCount() != 0) {
            return false
        }
        DialogHelper.dismissShareAnswerPickDialog()
        return false
    }

    companion object {
        public val firstType: Int = 1
        public val secondType: Int = 2
    }
}
