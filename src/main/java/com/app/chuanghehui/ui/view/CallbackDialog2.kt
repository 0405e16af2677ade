/*
 * Success dialog that fills the dialog_group2_callback_success layout with the member name, a
 * congratulation text naming the course, the date and the school name. It then attaches the close
 * icon and the learn button to their listeners. The learn listener receives this dialog, and
 * callback is internal, so code in the same module can report results through it. Back presses are
 * routed to DialogHelper instead of the default dialog handling.
 */
package com.app.chuanghehui.ui.view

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
import android.widget.TextView
import com.app.chuanghehui.R
import com.app.chuanghehui.base.callback.ResultCallback2
import com.app.chuanghehui.commom.utils.DialogHelper

class CallbackDialog2(mContext: Context, themeResId: Int, private var name: String,
                      private var Course: String, private var Date: String, private var Imageurl: String,
                      private var SchoolName: String, internal var callback: ResultCallback2) : Dialog(mContext, themeResId) {

    private var context: Context = mContext

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_group2_callback_success)
        val tvName: TextView = findViewById<View>(R.id.tv_name) as TextView
        // The name is padded with one space on each side before display.
        tvName.text = " $name "
        val description = SpannableString("祝贺你成为" + Course + "学员！\n如果成功有捷径，那就是终身学习。\n祝学习愉快！")
        // The span starts at 5, the length of the fixed prefix "祝贺你成为", and ends after the course
        // name, so only the course is tinted; for a course "MBA" the span covers characters 5 to
        // 8.
        description.setSpan(ForegroundColorSpan(Color.parseColor("#B39761")), 5, Course.length + 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        val tvDescription: TextView = findViewById<View>(R.id.tv_description) as TextView
        tvDescription.text = description
        val tvDate: TextView = findViewById<View>(R.id.tv_date) as TextView
        tvDate.text = Date
        val tv_schoolName: TextView = findViewById<View>(R.id.tv_schoolName) as TextView
        tv_schoolName.text = SchoolName
        val ivCancel: ImageView = findViewById<View>(R.id.dialog_score_rule_iv_cancel) as ImageView
        ivCancel.setOnClickListener(ActionClickListener2)
        val tvLeay: TextView = findViewById<TextView>(R.id.tv_learn) as TextView
        // The listener is given this dialog so it can reach the dialog's views and callback.
        tvLeay.setOnClickListener(ShareWxClickListener(this))

    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // repeatCount == 0 limits this to the first back event, so holding the key does not call
        // dismiss again for each auto-repeat.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.repeatCount == 0) {
            DialogHelper.dismissShareCardDialog()
        }
        // Returning false reports the key as unhandled and skips super.onKeyDown; closing happens
        // only through DialogHelper.
        return false
    }
}
