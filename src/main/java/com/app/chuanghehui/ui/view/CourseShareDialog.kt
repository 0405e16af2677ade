/*
 * Fills a course share card from the constructor strings, the signed-in user's nickname, a cover
 * image loaded by Glide and a QR code built from qrCode. The three share rows get listeners that
 * receive this dialog and read the context and callback back through getOwnerContext and
 * getCallback. The companion holds the type code each share target passes to the callback.
 * Closing, from the close icon or the back key, goes through DialogHelper instead of calling
 * dismiss() here.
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
import com.app.chuanghehui.ui.view.roundimage.RoundImageView
import com.bumptech.glide.Glide

class CourseShareDialog(
    private val context: Context,
    theme: Int,
    private val course: String,
    private val learnHours: String,
    private val learnerCount: String,
    private val imageUrl: String,
    private val qrCode: String,
    private val bottomTip: String,
    private val author: String,
    private val description: String,
    internal val callback: ResultCallback2?
) : Dialog(context, theme) {

    private val QR_WIDTH = 200
    private val QR_HEIGHT = 200

    companion object {

        /**
         * Readable anywhere but only reassignable inside this class; ShareMomentsListener passes
         * shareMomentsType (2) with the captured bitmap.
         */
        var shareWeixinType = 1 //分享到微信
            private set
        var shareMomentsType = 2 //分享到朋友圈
            private set
        var shareSaveType = 3 //分享到相册
            private set
    }

    fun getOwnerContext(): Context? = context

    fun getCallback(): ResultCallback2? = callback

    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val mLayout = R.layout.dialog_course_share
        setContentView(mLayout)
        findViewById<TextView>(R.id.tv_course).text = course
        // For learnHours "12" and learnerCount "300" the text reads "12课时 · 300人在学".
        findViewById<TextView>(R.id.tv_hour_learn).text = learnHours + "课时 · " + learnerCount + "人在学"
        findViewById<TextView>(R.id.tv_author).text = author
        findViewById<TextView>(R.id.tv_desc).text = description
        findViewById<TextView>(R.id.tv_user_name).text = "我是 " + UserController.getUserInfo().user.nickname
        findViewById<TextView>(R.id.tvBottomTip).text = bottomTip

        //头像
        Glide.with(getContext())
            .load(imageUrl)
            .into(findViewById<ImageView>(R.id.iv_head) as RoundImageView)

        //二维码
        val bitmap = QrCodeUtils.createQrCode(qrCode, 240, 240, null)
        // The QR bitmap is rebuilt at 240 by 240 pixels every time onCreate runs.
        findViewById<ImageView>(R.id.iv_QrCode).setImageBitmap(bitmap)

        // These listeners hold this dialog so they can capture its views; rl_all and the close
        // icon use shared singleton listeners instead.
        findViewById<LinearLayout>(R.id.share_wxin).setOnClickListener(ShareWeixinListener(this))
        findViewById<LinearLayout>(R.id.share_wxinf).setOnClickListener(ShareMomentsListener(this))
        findViewById<LinearLayout>(R.id.share_save).setOnClickListener(SaveQuotationClickListener(this))
        findViewById<LinearLayout>(R.id.rl_all).setOnClickListener(LoginGuardCheckClickListener)
        findViewById<ImageView>(R.id.dialog_score_rule_iv_cancel).setOnClickListener(DismissSharePublicCourseClickListener)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.repeatCount == 0) {
            DialogHelper.dismissSharePublicCourseDialog()
        }
        // Only the first back event is acted on, so holding the key does not repeat the dismiss
        // call; returning false reports the key as not consumed here.
        return false

    }

}
