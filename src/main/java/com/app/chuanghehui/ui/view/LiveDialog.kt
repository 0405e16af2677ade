/*
 * Invitation dialog for a live session: shows a rounded cover image, the title and a QR code made
 * from qr_url, with two share buttons. The cover is loaded asynchronously by Glide, while the
 * title and QR code are set at once. Share listeners get this dialog and can read its callback
 * directly or through getCallback, passing the type codes from the companion. Taps around the card
 * go to the root listener, taps on the card go to the card's own listener, and the back key closes
 * the dialog via DialogHelper.
 */
package com.app.chuanghehui.ui.view

import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.app.chuanghehui.R
import com.app.chuanghehui.base.callback.ResultCallback2
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.toRoundBitmap
import com.app.chuanghehui.commom.utils.DialogHelper
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

class LiveDialog(mContext: Context, themeResId: Int, private var live_pic: String, private var live_title: String,
                 private var qr_url: String,
                 internal var callback: ResultCallback2)
    : Dialog(mContext, themeResId) {

    private var context: Context = mContext

    /**
     * Type codes 1 and 2 are exposed only through getters, so callers cannot change them.
     */
    companion object {
        private var TYPE_A = 1
        private var TYPE_B = 2

        fun getTypeA(): Int = TYPE_A
        fun getTypeB(): Int = TYPE_B
        /**
         * Lets listeners outside the class read a dialog's callback.
         */
        fun getCallback(dialog: LiveDialog): ResultCallback2 = dialog.callback
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_live_invite)


        // The target is called on the main thread once the bitmap is decoded, so the cover view is
        // looked up only then and filled with a copy rounded at radius 10.
        Glide.with(context).asBitmap().load(live_pic).into(object : SimpleTarget<Bitmap?>() {
            override fun onResourceReady(bitmap: Bitmap, transition: Transition<in Bitmap?>?) {
                val ivLiveCover: ImageView = findViewById<View>(R.id.iv_live_cover_live_dialog) as ImageView
                if (bitmap != null) {
                    ivLiveCover.setImageBitmap(toRoundBitmap(bitmap, 10f))
                }
            }
        })


        val liveContent = findViewById<TextView>(R.id.tv_title_live_dialog)
        liveContent.text = live_title


        val qr_code: ImageView = findViewById(R.id.ivQR_live_dialog)
        // The QR bitmap is built synchronously from qr_url during onCreate.
        qr_code.setImageBitmap(AppUtils.createQrCode(qr_url))

        val shareWxLayout: LinearLayout = findViewById<LinearLayout>(R.id.share_live_wxin) as LinearLayout
        shareWxLayout.setOnClickListener(ShareImageClickListener(this)) // 分享到微信

        val moreShare: LinearLayout = findViewById(R.id.share_live_wxinf) // 分享到朋友圈
        moreShare.setOnClickListener(ShareImageAltClickListener(this))

        val rootLayout: RelativeLayout = findViewById<RelativeLayout>(R.id.rl_all) as RelativeLayout
        // The root is the area around the card; a tap here goes to this listener.
        rootLayout.setOnClickListener (DismissLiveClickListener)

        val contentLayout: LinearLayout = findViewById<LinearLayout>(R.id.ll_content) as LinearLayout
        // Because the card has its own listener, a tap inside the card is consumed by it and never
        // reaches the root listener.
        contentLayout.setOnClickListener (EmptyLoginGateClickListener.instance)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Reacts to the first back event only; returning false skips the default Dialog key
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.repeatCount == 0) {
            DialogHelper.dismissLiveDialog()
        }
        return false
    }


}
