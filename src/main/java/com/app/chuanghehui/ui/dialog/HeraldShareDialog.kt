/*
 * Shows a full-screen, bottom-aligned poster dialog built from a ShareData. The caller sets the
 * data with setShareData before showing the dialog. onCreate then inflates the layout, fills the
 * background, time, message, QR code and tip from that data, and attaches click listeners that
 * each receive this dialog.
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
import androidx.core.content.ContextCompat
import com.app.chuanghehui.R
import com.app.chuanghehui.Tools.SpanHelper
import com.app.chuanghehui.commom.utils.dp2px
import com.app.chuanghehui.commom.utils.getStringFromId
import com.app.chuanghehui.model.ShareData
import com.sobot.chat.widget.zxing.util.CodeUtils

/**
 * 排名分享对话框
 */
class HeraldShareDialog @JvmOverloads constructor(internal val activity: Activity) : Dialog(activity) {
    
    internal var shareData: ShareData? = null
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_herald_share)
        
        window?.apply {
            setGravity(Gravity.BOTTOM)
            setBackgroundDrawable(ColorDrawable(0))
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        
        populateViews()
        bindClickListeners()
    }
    
    private fun populateViews() {
        // Without data, every view keeps its layout defaults, but the click listeners are still
        // attached.
        val data = shareData ?: return
        
        // Type 2 selects the green background and the unit 分. Any other type, including 1, selects
        // blue and 小时.
        val unit = if (data.type != 2) {
            findViewById<AppCompatImageView>(R.id.ivBg).setImageResource(R.drawable.beat_bg_blue)
            "小时"
        } else {
            findViewById<AppCompatImageView>(R.id.ivBg).setImageResource(R.drawable.beat_bg_green)
            "分"
        }
        
        var time = ""
        data.date?.let { dateStr ->
            if (dateStr.isNotEmpty()) {
                // For a date of "0315", firstTwo is "03", so the text becomes "03", a line break,
                // then "15".
                val firstTwo = dateStr.substring(0, 2)
                time = dateStr.replace(firstTwo, firstTwo + "\n")
            }
        }
        
        val tvTime = findViewById<TextView>(R.id.tvTime)
        tvTime.text = SpanHelper.applySizeSpans(time, dp2px(activity, 30f), arrayOf<CharSequence>(time.take(2)))
        
        // Type 1 uses the course message. Every other type, including 2, uses the plan message.
        val res2 = if (data.type == 1) R.string.hearld_share_course_msg else R.string.hearld_share_plan_msg
        val tvValue = findViewById<TextView>(R.id.tvValue)
        // With total 12, beat_rate 85 and type 1, the arguments are the plan title, "12小时" and
        // "85%". Only "12" and "85%" are then sized at 16dp and colored with colorAccent, so the
        // unit is left plain.
        val msg = String.format(getStringFromId(activity, res2), data.plan_title, "${data.total}$unit", "${data.beat_rate}%")
        tvValue.text = SpanHelper.applySizeSpans(msg, dp2px(activity, 16f), 
            arrayOf<CharSequence>("${data.total}", "${data.beat_rate}%"), ContextCompat.getColor(context, R.color.colorAccent))
        
        data.url?.let { url ->
            if (url.isNotEmpty()) {
                // A null or empty url leaves the QR image as laid out. Otherwise the url is
                // encoded at 60dp.
                findViewById<AppCompatImageView>(R.id.ivQRCode).setImageBitmap(
                    CodeUtils.createQRCode(
                        url,
                        dp2px(activity, 60f)
                    )
                )
            }
        }
        
        val tvTip = findViewById<TextView>(R.id.tvTip)
        tvTip.text = data.famous_title
    }
    
    /**
     * 设置分享数据
     */
    fun setShareData(data: ShareData): HeraldShareDialog {
        // Returns the dialog for chaining, as in setShareData(data).show(). Data set after the
        // dialog is created is not displayed, because it is read only in onCreate.
        this.shareData = data
        return this
    }
    
    private fun bindClickListeners() {
        findViewById<LinearLayout>(R.id.share_herald_wxin).setOnClickListener(RankShareWxFriendClickListener(this))
        findViewById<LinearLayout>(R.id.share_herald_wxinf).setOnClickListener(RankShareMomentsClickListener(this))
        findViewById<LinearLayout>(R.id.share_herald_save).setOnClickListener(RankSavePosterClickListener(this))
        findViewById<ImageView>(R.id.iv_close).setOnClickListener(RankCloseClickListener(this))
        findViewById<ConstraintLayout>(R.id.clWhole).setOnClickListener(RankDismissClickListener(this))
    }
}
