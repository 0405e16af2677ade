/*
 * A bottom dialog that fills the window over a transparent background and shows a share card built
 * from KpShareData: title, times, cover image, an optional QR code, nickname and tip. Callers must
 * pass the data through setShareData before the dialog is first shown, because onCreate reads it
 * to fill the views. onCreate then attaches listener objects, each holding this dialog, to the
 * buttons and to the whole-layout container.
 */
package com.app.chuanghehui.ui.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.utils.dp2px
import com.app.chuanghehui.model.KpShareData
import com.bumptech.glide.Glide
import com.sobot.chat.widget.zxing.util.CodeUtils

class KpShareDialog(mDlgActivity: Activity) : Dialog(mDlgActivity) {
    internal val activity: Activity = mDlgActivity


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_share_course_cover)
        window?.setGravity(Gravity.BOTTOM)
        window?.setBackgroundDrawable(ColorDrawable(0x00000000))
        // MATCH_PARENT on both axes makes clWhole cover the screen, so any tap on clWhole that no
        // child takes reaches DialogBodyClickListener and closes the dialog.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        bindShareData()
        bindClickListeners()
    }

    private fun bindShareData() {
        findViewById<AppCompatTextView>(R.id.tvKpTitle).text = shareData.title
        findViewById<AppCompatTextView>(R.id.tvKpTimes).text = shareData.times
        Glide.with(activity).load(shareData.cover).into(findViewById<AppCompatImageView>(R.id.ivSHareImg))

        // The QR bitmap is generated only for a non-blank code, at 60 dp converted to pixels;
        // otherwise ivQrCode keeps what the layout gives it.
        if (!shareData.qrCode.isNullOrBlank()) {
            findViewById<AppCompatImageView>(R.id.ivQrCode).setImageBitmap(
                CodeUtils.createQRCode(shareData.qrCode, activity.dp2px(60f))
            )
        }
        findViewById<AppCompatTextView>(R.id.tvName).text = shareData.nickName
        findViewById<AppCompatTextView>(R.id.tvTip).text = shareData.tip
    }

    /**
     * Must be assigned through setShareData before show(), because onCreate reads it and an unset
     * lateinit throws UninitializedPropertyAccessException.
     */
    internal lateinit var shareData: KpShareData

    /**
     * Returns this so the call can be chained with show().
     */
    fun setShareData(data: KpShareData): KpShareDialog {
        shareData = data
        return this
    }

    private fun bindClickListeners() {
        findViewById<LinearLayout>(R.id.share_herald_wxin).setOnClickListener(HeraldWxFriendListener(this))

        findViewById<LinearLayout>(R.id.share_herald_wxinf).setOnClickListener(HeraldMomentsListener(this))

        findViewById<LinearLayout>(R.id.share_herald_save).setOnClickListener(SaveHeraldClickListener(this))

        findViewById<ImageView>(R.id.iv_close).setOnClickListener(IconCloseListener(this))

        findViewById<ConstraintLayout>(R.id.clWhole).setOnClickListener(DialogBodyClickListener(this))
    }
}
