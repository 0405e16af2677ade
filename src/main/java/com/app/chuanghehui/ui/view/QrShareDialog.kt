/*
 * Fills a share dialog in onCreate. It sets three text fields. When plan is non-empty, it adds a
 * subtitle naming plan and a QR bitmap generated from qrUrl. When plan is empty, it sets a fixed
 * subtitle and Glide loads qrUrl as an image. It then gives the scroll view and three share
 * buttons listeners built with this dialog, gives the root ServiceClickListener, and posts
 * ScrollToBottomRunnable. Companion accessors return the stored context and callback.
 */
package com.app.chuanghehui.ui.view

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.app.chuanghehui.R
import com.app.chuanghehui.base.callback.ResultCallback2
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.commom.utils.QrCodeUtils
import com.app.chuanghehui.ui.view.roundimage.CircleImageView
import com.bumptech.glide.Glide

class QrShareDialog(mContext: Context,
                    themeResId: Int,
                    private val plan:String,
                    private val title:String,
                    private val content:String,
                    private val courseTitle:String,
                    private val qrUrl:String,
                    val callback:ResultCallback2?):Dialog(mContext,themeResId) {
    /**
     * Holds the constructor context, assigned in init. This is distinct from Dialog.getContext(),
     * which the Glide call below uses.
     */
    private val context: Context
    val mContext: Context get() = context
    private val qrWidth = 240
    private val qrHeight = 240

    companion object {
        /**
         * These values are never reassigned in this class, and getShareType() returns the first
         * one.
         */
        private var MODE_1 = 1
        private var MODE_2 = 2
        private var MODE_3 = 3
        fun getMode1(): Int {
            return MODE_1
        }
        fun getMode2(): Int {
            return MODE_2
        }
        fun getMode3(): Int {
            return MODE_3
        }
        /** 长图分享给微信好友 */
        fun getShareType(): Int = MODE_1
        fun getDialogContext(dialog: QrShareDialog): Context? = dialog.context
        fun getCallback(dialog: QrShareDialog): ResultCallback2? = dialog.callback
    }

    private fun scrollToBottom() {
        // Handler() binds to the current thread's Looper, so posting runs the runnable after
        // onCreate returns rather than during it.
        Handler().post(ScrollToBottomRunnable(this))
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_long_imgs)

        findViewById<TextView>(R.id.tv_title).text = title
        findViewById<TextView>(R.id.tv_content).text = content
        findViewById<TextView>(R.id.tv_course_tilte).text = courseTitle


        // If plan is non-empty but qrUrl is blank, the subtitle is set but tv_qrcode_mba gets no
        // generated bitmap. If plan is empty, qrUrl goes to Glide without a blank check.
        if(plan.isNotEmpty()){
            findViewById<TextView>(R.id.tv_subTitle).text = "星桥新商学 $plan · 扫码查看课程"
            if(qrUrl.isNotBlank()){
                findViewById<ImageView>(R.id.tv_qrcode_mba).setImageBitmap(QrCodeUtils.createQrCode(
                    qrUrl,
                    qrWidth,
                    qrHeight,
                    null
                ))
            }

        }else{
            findViewById<TextView>(R.id.tv_subTitle).text = "长按识别打开星桥公开课查看"
            // The tv_qrcode view must be a CircleImageView, or this cast throws.
            Glide.with(getContext()).load(qrUrl).into(findViewById<View>(R.id.tv_qrcode) as CircleImageView)
        }
        findViewById<ScrollView>(R.id.scrollView).setOnTouchListener(TapDetectListener(this))
        findViewById<LinearLayout>(R.id.share_wxin).setOnClickListener(ShareScrollListener(this))
        findViewById<LinearLayout>(R.id.share_wxinf).setOnClickListener(ShareClickListener2(this))
        findViewById<LinearLayout>(R.id.share_save).setOnClickListener(SaveImageClickListener2(this))
        findViewById<FrameLayout>(R.id.rl_all).setOnClickListener(ServiceClickListener)
        scrollToBottom()
    }
    /**
     * Public mutable coordinates that start at zero. Nothing in this class reads or writes them.
     */
    var scrollX: Float = 0f
    var scrollY: Float = 0f

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // A repeatCount of 0 limits the dismissal to the first down event, so holding Back does
        // not repeat it. Returning false reports the event as unhandled.
        if(keyCode == KeyEvent.KEYCODE_BACK&& event.repeatCount==0){
            DialogHelper.dismissLongImageDialog()
        }
        return false
    }

    init {
        this.context = mContext
    }
}
