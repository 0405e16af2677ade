/*
 * Admission-letter dialog: fills the dialog_share_image2 layout with the name, a congratulation
 * line that tints the course name, the date, the school name and a QR code encoding Imageurl. Each
 * of the three share/save listeners gets this dialog, so it can read the quotation card and report
 * through callback. The companion's type codes tell the callback which action produced the result;
 * QrShareClickListener sends TYPE_A. The root and the close icon have their own listeners, and
 * back key presses close the dialog via DialogHelper.
 */
package com.app.chuanghehui.ui.view

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.app.chuanghehui.R
import com.app.chuanghehui.base.callback.ResultCallback2
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.commom.utils.QrCodeUtils

/**
 * Text is built by string concatenation, which the SetTextI18n lint check would otherwise flag.
 */
@SuppressLint("SetTextI18n")
class QrCodeDialog2(mContext: Context, themeResId: Int, private var name: String,
                    private var Course: String, private var Date: String,private var Imageurl: String,
                    private var SchoolName: String, internal var callback: ResultCallback2)
    : Dialog(mContext, themeResId) {

    private val qrWidth = 200
    private val qrHeight = 200
    private var context: Context = mContext

    /**
     * Type codes 1, 2 and 3 are passed as the first argument of callback.onCallback to name the
     * action; getters keep them read-only.
     */
    companion object {
        private var TYPE_A = 1
        private var TYPE_B = 2
        private var TYPE_C = 3

        fun getTypeC(): Int = TYPE_C
        fun getTypeA(): Int = TYPE_A
        fun getTypeB(): Int = TYPE_B
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_share_image2)

        val tvName: TextView = findViewById<View>(R.id.tv_name) as TextView
        // One space is added on each side of the name.
        tvName.text = " $name "
        val description = SpannableString("祝贺你成为" + Course + "学员！\n如果成功有捷径，那就是终身学习。\n祝学习愉快！")

        // Start 5 is the length of the prefix "祝贺你成为", so the span covers exactly the course name;
        // for "MBA" it is characters 5 to 8.
        description.setSpan(ForegroundColorSpan(Color.parseColor("#B39761")), 5, Course.length + 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        val tvDescription: TextView = findViewById<View>(R.id.tv_description) as TextView
        tvDescription.text = description

        val tvDate: TextView = findViewById<View>(R.id.tv_date) as TextView
        tvDate.text = Date

        val tv_schoolName: TextView = findViewById<View>(R.id.tv_schoolName) as TextView
        tv_schoolName.text = SchoolName

        // The QR image is built at 240 by 240 pixels.
        val bitmap = QrCodeUtils.createQrCode(Imageurl, 240, 240, null)
        val ivQrCode = findViewById<View>(R.id.iv_qrcode) as ImageView
        ivQrCode.setImageBitmap(bitmap)

        val shareWxLayout: LinearLayout = findViewById<LinearLayout>(R.id.share_wxin) as LinearLayout
        // The three share/save listeners each receive the dialog so they can reach its views and
        // callback.
        shareWxLayout.setOnClickListener(QrShareClickListener(this))

        val shareWxFLayout: LinearLayout = findViewById<LinearLayout>(R.id.share_wxinf) as LinearLayout
        shareWxFLayout.setOnClickListener(ShareQuotationListener(this))

        val saveLayout: LinearLayout = findViewById<LinearLayout>(R.id.share_save) as LinearLayout
        saveLayout.setOnClickListener(SaveQuotationListener(this))

        val rootLayout: RelativeLayout = findViewById<RelativeLayout>(R.id.rl_all) as RelativeLayout
        // The root gets its own listener instead of the dismiss-on-tap handling used by other
        // dialogs.
        rootLayout.setOnClickListener (NoOpClickListener2)

        val ivCancel: ImageView = findViewById<View>(R.id.dialog_score_rule_iv_cancel) as ImageView
        ivCancel.setOnClickListener (StatisticsClickListener)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Only the first back event closes the admission-letter dialog; returning false skips
        // super.onKeyDown.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.repeatCount == 0) {
            DialogHelper.dismissAdmissionLetterDialog()
        }
        return false
    }


}
