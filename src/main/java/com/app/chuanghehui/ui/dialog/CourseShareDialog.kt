/*
 * Shows a full-window course poster dialog filled from an MBAshare record, and lets the user
 * share, save or close it. The caller must call setShareData before the dialog is first shown,
 * because onCreate reads shareData while it fills the views. onCreate sets the window, then
 * populateViews fills text, images and the QR code, and then bindClickListeners gives this dialog
 * to one listener per button. Those listeners read shareData, activity and views back from the
 * dialog when clicked.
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
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.utils.ImageUtils2
import com.app.chuanghehui.commom.utils.QrCodeUtils
import com.app.chuanghehui.commom.utils.UserController
import com.app.chuanghehui.model.MBAshare
import com.app.chuanghehui.ui.view.roundimage.RoundImageView
import com.bumptech.glide.Glide

class CourseShareDialog @JvmOverloads constructor(internal val activity: Activity) : Dialog(activity) {

    /**
     * Set only through setShareData; reading it earlier throws
     * UninitializedPropertyAccessException, so show() must come after setShareData.
     */
    internal lateinit var shareData: MBAshare

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_course_share)

        window?.apply {
            setGravity(Gravity.BOTTOM)
            // A zero color makes the window background transparent, so only the layout's own areas
            // are drawn.
            setBackgroundDrawable(ColorDrawable(0))
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }

        populateViews()
        bindClickListeners()
    }

    private fun populateViews() {
        val reqOptions = ImageUtils2.roundedCornerOptions(activity, 5)
        Glide.with(activity)
                .load(R.drawable.img_watermark_image)
                .apply(reqOptions)
                .into(findViewById<RoundImageView>(R.id.riv_image))
        findViewById<TextView>(R.id.tv_plan_title).text = "课程节选自 ${this.shareData.plan_title}"
        findViewById<TextView>(R.id.tv_module_title).text = this.shareData.module_title
        findViewById<TextView>(R.id.tv_title).text = this.shareData.title
        // Joins lecturer name and title with a middle dot, so name "A" and title "B" show as
        // "A·B".
        findViewById<TextView>(R.id.tv_lecturer).text = "${this.shareData.lecturer_name}·${this.shareData.lecturer_title}"
        findViewById<TextView>(R.id.tv_share_title).text = this.shareData.share_title

        findViewById<TextView>(R.id.tvName).text = UserController.getUserInfo().user.nickname
        findViewById<TextView>(R.id.tv_share_title).text = this.shareData.share_title
        findViewById<TextView>(R.id.tv_poster_introduce).text = this.shareData.poster_introduce

        Glide.with(activity)
            .load(this.shareData.cover)
            .into(findViewById<RoundImageView>(R.id.ri_cover))

        // Draws a 240 by 240 QR code only for a non-null, non-blank share_url; otherwise ivQrCode
        // keeps what the layout gives it.
        shareData.share_url?.takeIf { it.isNotBlank() }
            ?.let { url -> findViewById<AppCompatImageView>(R.id.ivQrCode)
                    .setImageBitmap(QrCodeUtils.createQrCode(url, 240, 240, null))
            }
    }

    /**
     * 设置分享数据
     */
    fun setShareData(data: MBAshare): CourseShareDialog {
        this.shareData = data
        // Returns this so calls can chain, e.g.
        // CourseShareDialog(activity).setShareData(data).show().
        return this
    }

    private fun bindClickListeners() {
        // Binding runs after setContentView, so every findViewById here finds the inflated views.
        findViewById<LinearLayout>(R.id.share_herald_wxin).setOnClickListener(CourseShareWxFriendListener(this))
        findViewById<LinearLayout>(R.id.share_herald_wxinf).setOnClickListener(CourseShareMomentsListener(this))
        findViewById<LinearLayout>(R.id.share_herald_save).setOnClickListener(CourseShareSaveListener(this))
        findViewById<ImageView>(R.id.iv_close).setOnClickListener(CourseShareCloseListener(this))
        findViewById<ConstraintLayout>(R.id.clWhole).setOnClickListener(CourseShareWholeListener(this))
    }
}
