/*
 * Shows a shareable quote card: the constructor stores the quote, author, course title, plan and
 * QR value, and onCreate lays them out with the first character of the quote enlarged. A non-empty
 * plan builds a QR bitmap locally from qrUrl, while an empty plan has Glide load qrUrl as an image
 * into a round view instead. Three share buttons get listeners built with this dialog; each
 * snapshots rl_quotation and reads callback and context from it, passing one of the companion type
 * codes as the first callback argument.
 */
package com.app.chuanghehui.ui.view

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.view.KeyEvent
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.app.chuanghehui.R
import com.app.chuanghehui.base.callback.ResultCallback2
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.commom.utils.QrCodeUtils
import com.app.chuanghehui.ui.view.roundimage.CircleImageView
import com.bumptech.glide.Glide

class ShareQuoteDialog : Dialog {

    companion object {
         /**
          * Type codes sent as the first callback argument: 3 save, 1 moments, 2 friends; private
          * with no setter, so they only change from inside the companion.
          */
         private  var shareTypeSave = 3
         private  var shareTypeMoments = 1
         private  var shareTypeFriends  = 2

        fun getShareTypeSave(): Int = shareTypeSave

        fun getShareTypeMoments(): Int = shareTypeMoments

        fun getShareTypeFriends(): Int = shareTypeFriends
    }

    internal var callback: ResultCallback2? = null
    internal var context: Context
    private var plan = ""
    private var qrUrl = ""
    private var courseTitle = ""
    private var author = ""
    private var content = ""
    /**
     * Width and height passed to QrCodeUtils.createQrCode.
     */
    private val qrWidth = 240
    private val qrHeight = 240

    constructor(mContext: Context, themeResId: Int, Plan: String, course_title: String, content: String, author: String, qr_url: String, callback: ResultCallback2?) : super(mContext, themeResId) {
        this.context = mContext
        this.plan = Plan
        this.courseTitle = course_title
        this.qrUrl = qr_url
        this.content = content
        this.author = author
        this.callback = callback
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_share_quotation)
        val spannableString = SpannableString(content)
        // Only the first character grows to 40 dp (true selects dip units); content must be
        // non-empty, or setSpan throws on the 0..1 range.
        spannableString.setSpan(AbsoluteSizeSpan(40, true), 0, 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        findViewById<TextView>(R.id.tv_soundbite).text = spannableString
        findViewById<TextView>(R.id.tv_author).text = "—— $author"
        findViewById<TextView>(R.id.tv_title).text = courseTitle
        // With a plan, a QR is generated only when qrUrl is not blank; otherwise tv_qrcode_mba
        // keeps whatever the layout gives it.
        if (plan.isNotEmpty()) {
            findViewById<TextView>(R.id.tv_subTitle).text = "星远学院 $plan · 扫码查看课程"
            if (qrUrl.isNotBlank()) {
                findViewById<ImageView>(R.id.tv_qrcode_mba).setImageBitmap(QrCodeUtils.createQrCode(qrUrl, qrWidth, qrHeight, null))
            }

        } else {
            findViewById<TextView>(R.id.tv_subTitle).text = "长按识别打开星远学院查看"
            Glide.with(getContext())
                    .load(qrUrl)
                    .into(findViewById<CircleImageView>(R.id.tv_qrcode))
        }

        findViewById<LinearLayout>(R.id.share_wxin).setOnClickListener(ShareMomentsClickListener(this))
        findViewById<LinearLayout>(R.id.share_wxinf).setOnClickListener(ShareFriendsClickListener(this))
        findViewById<LinearLayout>(R.id.share_save).setOnClickListener(ShareSaveClickListener(this))
        // rl_all gets the shared MemberOnlyClickListener object rather than a listener built for
        // this dialog.
        findViewById<LinearLayout>(R.id.rl_all).setOnClickListener(MemberOnlyClickListener)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode === KeyEvent.KEYCODE_BACK && event.repeatCount == 0) {
            DialogHelper.dismissShareImageDialog()
        }
        return false

    }


}
