package com.app.chuanghehui.ui.activity.my

import android.text.Editable
import android.text.TextWatcher
import android.widget.Button
import com.app.chuanghehui.R

/**
 * 反馈内容变化时刷新提交按钮
 */
internal class SummaryTextWatcher(private val activity: FeedBackActivity) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        val submit = activity.findViewById<Button>(R.id.fb_Submit)
        submit.isEnabled = !(s.toString().trim().isEmpty() && activity.images.isEmpty())
        if (submit.isEnabled) {
            submit.setBackgroundResource(R.drawable.bg_pic_orange_border)
        } else {
            submit.setBackgroundResource(R.drawable.bg_orange_gray_border)
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }
}
