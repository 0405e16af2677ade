/*
 * Builds a share-card dialog that shows the logged-in user's name, the shared question, a
 * participant count and a QR code of the share URL. Its buttons are wired to listener classes.
 * Some of these snapshot the card view rl_quotation_ques as a bitmap and hand it to callback with
 * a type code, and others dismiss the dialog. callback is internal so that those listeners in the
 * same module can reach it.
 */
package com.app.chuanghehui.ui.activity.social.share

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
import com.app.chuanghehui.commom.utils.QrCodeUtils
import com.app.chuanghehui.commom.utils.UserController
import com.app.chuanghehui.model.ShareNewsBean

class ShareDialog(private val mContext: Context, themeResId: Int, private val shareBean: ShareNewsBean, internal val callback: ResultCallback2) : Dialog(mContext, themeResId) {
    private val qrSize: Int = 200
    private val thumbSize: Int = 200

    companion object {

        /**
         * These type codes are passed as the first argument of callback.onCallback: 1 for WeChat,
         * 2 for Moments and 3 for save.
         */
        const val typeWechat: Int = 1
        const val typeMoments: Int = 2
        const val typeSave: Int = 3

        fun getTypeSave(): Int = typeSave
        fun getTypeWechat(): Int = typeWechat
        fun getTypeMoments(): Int = typeMoments

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_share)

        // When the login nickname is null, the masked mobile number is shown instead.
        findViewById<TextView>(R.id.tv_nickname_ques).text = if (UserController.getLoginInfo().user.nickname == null) AppUtils.maskPhoneNumber(UserController.getLoginInfo().user.mobile) else UserController.getLoginInfo().user.nickname
        findViewById<TextView>(R.id.tv_question).text = shareBean?.Content

        //参与人数
        if ((shareBean.num ?: 0) > 0) {
            // A num of 25 shows "25校友 已参与", and a null or zero num clears the text.
            findViewById<TextView>(R.id.tv_participate).text = "${shareBean.num.toString()}校友 已参与"
        } else {
            findViewById<TextView>(R.id.tv_participate).text = ""
        }

        // The QR bitmap is generated from share_url with a width and height of 240.
        val featureBmp = QrCodeUtils.createQrCode(shareBean.share_url, 240, 240, null)
        findViewById<ImageView>(R.id.iv_share_url_ques).setImageBitmap(featureBmp)

        findViewById<LinearLayout>(R.id.share_wxin).setOnClickListener(WechatShareListener(this))
        findViewById<LinearLayout>(R.id.share_wxinf).setOnClickListener(MomentsShareListener(this))
        findViewById<LinearLayout>(R.id.share_save).setOnClickListener(SaveShareListener(this))
        findViewById<RelativeLayout>(R.id.rl_all).setOnClickListener(DismissAllListener(this))
        findViewById<ImageView>(R.id.dialog_score_rule_iv_cancel).setOnClickListener(CancelListener(this))
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.repeatCount == 0) {
            DialogHelper.dismissSharePointDialog()
        }
        // Returning false reports the key event as not handled.
        return false
    }
}
